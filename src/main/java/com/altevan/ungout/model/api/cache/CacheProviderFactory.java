/*
 * Dagger factory for CacheProvider: each get call pulls an RxCacheService from the given provider
 * and builds a new CacheProvider, so having one shared instance depends on scoping applied around
 * this factory.
 */
package com.altevan.ungout.model.api.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the CacheProvider from the RxCache proxy.
 */
public final class CacheProviderFactory implements Factory<CacheProvider> {
  private final Provider<RxCacheService> cacheProvider;

  public CacheProviderFactory(Provider<RxCacheService> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CacheProvider get() {
    return new CacheProvider(cacheProvider.get());
  }

  public static Factory<CacheProvider> create(Provider<RxCacheService> cacheProvider) {
    return new CacheProviderFactory(cacheProvider);
  }
}
