/*
 * Supplies RxCacheService by fetching an RxCache from rxCacheProvider and passing it to
 * RxCacheModule.provideService, which asks RxCache for an implementation of the interface. Each
 * get repeats both steps, so keeping one instance rests on the Singleton scope of the module
 * method.
 */
package com.altevan.ungout.module;

import javax.inject.Provider;

import com.altevan.ungout.model.api.cache.RxCacheService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.rx_cache.internal.RxCache;

public final class RxCacheServiceFactory implements Factory<RxCacheService> {
  private final RxCacheModule module;

  private final Provider<RxCache> rxCacheProvider;

  public RxCacheServiceFactory(
      RxCacheModule module, Provider<RxCache> rxCacheProvider) {
    assert module != null;
    this.module = module;
    assert rxCacheProvider != null;
    this.rxCacheProvider = rxCacheProvider;
  }

  @Override
  public RxCacheService get() {
    // A null from provideService fails here with NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.provideService(rxCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxCacheService> create(
      RxCacheModule module, Provider<RxCache> rxCacheProvider) {
    return new RxCacheServiceFactory(module, rxCacheProvider);
  }

  public static RxCacheService proxyProvideService(RxCacheModule instance, RxCache rxCache) {
    return instance.provideService(rxCache);
  }
}
