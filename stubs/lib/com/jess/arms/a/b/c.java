package com.jess.arms.a.b;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** AppModule: Gson */
public final class c {
    private c() {
    }

    public static Factory<Gson> a(final a_2 module) {
        return () -> module.gson();
    }
}
