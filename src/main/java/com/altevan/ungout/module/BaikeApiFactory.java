/*
 * Turns the Retrofit from its provider into a BaikeApi via ServiceModule.provideBaikeApi and
 * rejects a null result; the static proxy takes a Retrofit directly and skips that check.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.api.BaikeApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BaikeApiFactory implements Factory<BaikeApi> {
  private final ServiceModule module;

  /**
   * Asked for a Retrofit on every get(), since this factory caches neither it nor the API.
   */
  private final Provider<Retrofit> retrofitProvider;

  public BaikeApiFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BaikeApi get() {
    // Throws NullPointerException with the message below if provideBaikeApi returns null.
    return Preconditions.checkNotNull(
        module.provideBaikeApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaikeApi> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new BaikeApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideBaikeApi(Retrofit)}. */
  public static BaikeApi proxyProvideBaikeApi(ServiceModule instance, Retrofit retrofit) {
    return instance.provideBaikeApi(retrofit);
  }
}
