/*
 * Supplies a HomeService by passing the Retrofit from its provider to
 * ServiceModule.provideHomeService and rejecting null; proxyProvideHomeService calls the module
 * with a given Retrofit and no check.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.api.HomeService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HomeServiceFactory implements Factory<HomeService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HomeServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeService get() {
    // Throws NullPointerException with this message when provideHomeService returns null; the
    // Retrofit is fetched anew on each call.
    return Preconditions.checkNotNull(
        module.provideHomeService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but typed as Factory for callers that hold only the interface.
   */
  public static Factory<HomeService> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new HomeServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideHomeService(Retrofit)}. */
  public static HomeService proxyProvideHomeService(ServiceModule instance, Retrofit retrofit) {
    return instance.provideHomeService(retrofit);
  }
}
