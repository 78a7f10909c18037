package com.jess.arms.a.b;

import java.util.List;

import okhttp3.Interceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** GlobalConfigModule: extra interceptors */
public final class r {
    private r() {
    }

    public static Factory<List<Interceptor>> a(final n module) {
        return () -> module.interceptors();
    }
}
