package com.jess.arms.a.b;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** ClientModule: the OkHttpClient */
public final class h {
    private h() {
    }

    public static Factory<OkHttpClient> a(final d module, final Provider<OkHttpClient.Builder> builder, final Provider<Interceptor> interceptor, final Provider<List<Interceptor>> interceptors) {
        return () -> module.client(builder.get(), interceptor.get(), interceptors.get());
    }
}
