package com.jess.arms.a.b;

import android.app.Application;

import java.io.File;

import dagger.internal.Factory;

import javax.inject.Provider;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** GlobalConfigModule: the cache directory */
public final class p {
    private p() {
    }

    public static Factory<File> a(final n module, final Provider<Application> application) {
        return () -> module.cacheFile(application.get());
    }
}
