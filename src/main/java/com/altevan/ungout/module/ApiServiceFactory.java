package com.altevan.ungout.module;

import javax.inject.Provider;

import com.altevan.ungout.model.api.UrineService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Supplies UrineService by passing the Retrofit instance from its provider to
 * ServiceModule.provideUrineService.
 */
public final class ApiServiceFactory implements Factory<UrineService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UrineService get() {
    // A null from provideUrineService fails here with NullPointerException instead of reaching the
    // class that asked for it.
    return Preconditions.checkNotNull(
        module.provideUrineService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UrineService> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Calls the module method directly, without the null check that get() adds.
   */
  public static UrineService proxyProvideService9(ServiceModule instance, Retrofit retrofit) {
    return instance.provideUrineService(retrofit);
  }
}
