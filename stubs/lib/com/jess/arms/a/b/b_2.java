package com.jess.arms.a.b;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** AppModule: the Application */
public final class b_2 {
    private b_2() {
    }

    public static Factory<Application> a(final a_2 module) {
        return () -> module.application();
    }
}
