package com.jess.arms.a.b;

import java.io.File;

import io.rx_cache.internal.RxCache;

import dagger.internal.Factory;

import javax.inject.Provider;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** ClientModule: RxCache */
public final class m {
    private m() {
    }

    public static Factory<RxCache> a(final d module, final Provider<File> directory) {
        return () -> module.rxCache(directory.get());
    }
}
