/*
 * Yields a HealthCenterService by handing the Retrofit from its provider to
 * ServiceModule.provideHealthCenterService; get() rejects null, while the static proxy returns
 * whatever the module gives.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.api.HealthCenterService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HealthCenterServiceFactory implements Factory<HealthCenterService> {
  private final ServiceModule module;

  /**
   * Held as a Provider rather than a Retrofit, so the Retrofit is obtained only when get() runs,
   * not at construction.
   */
  private final Provider<Retrofit> retrofitProvider;

  public HealthCenterServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HealthCenterService get() {
    // NullPointerException with the message below if the module returns null; each call repeats
    // the whole lookup.
    return Preconditions.checkNotNull(
        module.provideHealthCenterService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HealthCenterService> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new HealthCenterServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideHealthCenterService(Retrofit)}. */
  public static HealthCenterService proxyProvideHealthCenterService(ServiceModule instance, Retrofit retrofit) {
    return instance.provideHealthCenterService(retrofit);
  }
}
