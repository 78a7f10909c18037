package com.jess.arms.a.b;

import okhttp3.HttpUrl;

import dagger.internal.Factory;

import javax.inject.Provider;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** GlobalConfigModule: the base URL */
public final class o {
    private o() {
    }

    public static Factory<HttpUrl> a(final n module) {
        return () -> module.baseUrl();
    }
}
