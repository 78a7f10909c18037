package com.jess.arms.a.b;

import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** ClientModule: the Retrofit builder */
public final class j {
    private j() {
    }

    public static Factory<Retrofit.Builder> a(final d module) {
        return () -> module.retrofitBuilder();
    }
}
