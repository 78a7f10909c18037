/*
 * Holds the single injected RxCacheService and hands it out unchanged, so models reach the cache
 * through one shared object.
 */
package com.altevan.ungout.model.api.cache;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 缓存仓库：各个 Model 通过它拿到 RxCache 的缓存接口
 */
@Singleton
public class CacheProvider {

    private final RxCacheService cache;

    @Inject
    public CacheProvider(RxCacheService cache) {
        this.cache = cache;
    }

    public RxCacheService getCache() {
        return cache;
    }
}
