/*
 * Builds a BbsApi by passing the provider's Retrofit to ServiceModule.provideBbsApi and refusing
 * null; the static proxy skips both the provider and the check.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.api.BbsApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BbsApiFactory implements Factory<BbsApi> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BbsApiFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    // Enforced only when assertions are enabled; without -ea a null provider is stored and get()
    // throws NullPointerException.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BbsApi get() {
    // Each call fetches a Retrofit and calls the module afresh; nothing here is cached.
    return Preconditions.checkNotNull(
        module.provideBbsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BbsApi> create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new BbsApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideBbsApi(Retrofit)}. */
  public static BbsApi proxyProvideBbsApi(ServiceModule instance, Retrofit retrofit) {
    return instance.provideBbsApi(retrofit);
  }
}
