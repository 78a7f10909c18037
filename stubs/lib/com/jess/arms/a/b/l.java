package com.jess.arms.a.b;

import java.io.File;

import dagger.internal.Factory;

import javax.inject.Provider;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** ClientModule: the RxCache directory */
public final class l {
    private l() {
    }

    public static Factory<File> a(final d module, final Provider<File> cacheDir) {
        return () -> module.rxCacheDirectory(cacheDir.get());
    }
}
