package com.jess.arms.a.b;

import dagger.internal.Factory;

import javax.inject.Provider;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** ClientModule: the AppManager */
public final class f {
    private f() {
    }

    public static Factory<com.jess.arms.base.d> a(final d module) {
        return () -> module.appManager();
    }
}
