package com.jess.arms.a.b;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** ClientModule: the OkHttpClient builder */
public final class g {
    private g() {
    }

    public static Factory<OkHttpClient.Builder> a(final d module) {
        return () -> module.clientBuilder();
    }
}
