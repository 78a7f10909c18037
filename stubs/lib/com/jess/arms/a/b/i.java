package com.jess.arms.a.b;

import okhttp3.Interceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** ClientModule: the request interceptor */
public final class i {
    private i() {
    }

    public static Factory<Interceptor> a(final d module, final Provider<com.jess.arms.b.d> interceptor) {
        return () -> interceptor.get();
    }
}
