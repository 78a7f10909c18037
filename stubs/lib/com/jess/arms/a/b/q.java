package com.jess.arms.a.b;

import dagger.internal.Factory;

import javax.inject.Provider;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** GlobalConfigModule: the GlobalHttpHandler */
public final class q {
    private q() {
    }

    public static Factory<com.jess.arms.b.c> a(final n module) {
        return () -> module.httpHandler();
    }
}
