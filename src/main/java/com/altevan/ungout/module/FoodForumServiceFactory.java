/*
 * Supplies a FoodForumService built by ServiceModule.provideFoodForumService from the Retrofit its
 * provider yields, and rejects a null result; proxyProvideFoodForumService makes the same call
 * with a caller-given Retrofit and no null check.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.api.FoodForumService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FoodForumServiceFactory implements Factory<FoodForumService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public FoodForumServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    // With assertions off, a null module passes here and the failure moves to the first get().
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FoodForumService get() {
    // The Retrofit is fetched before the module call on every get(); a null return throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFoodForumService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FoodForumService> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new FoodForumServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideFoodForumService(Retrofit)}. */
  public static FoodForumService proxyProvideFoodForumService(ServiceModule instance, Retrofit retrofit) {
    return instance.provideFoodForumService(retrofit);
  }
}
