/*
 * Builds the RxCacheService as a Singleton binding by asking the injected RxCache for an
 * implementation of that interface.
 */
package com.altevan.ungout.module;

import com.altevan.ungout.model.api.cache.RxCacheService;

import dagger.Module;
import dagger.Provides;
import io.rx_cache.internal.RxCache;

import javax.inject.Singleton;

@Module
public class RxCacheModule {

    @Singleton
    @Provides
    RxCacheService provideService(RxCache rxCache) {
        return rxCache.using(RxCacheService.class);
    }
}
