package com.jess.arms.b;

import dagger.internal.Factory;

import javax.inject.Provider;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** RequestInterceptor_Factory */
public final class e {
    private e() {
    }

    public static Factory<d> a(final Provider<c> handler) {
        return () -> new d(handler.get());
    }
}
