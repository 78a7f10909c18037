package com.jess.arms.a.b;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** ClientModule: Retrofit */
public final class k {
    private k() {
    }

    public static Factory<Retrofit> a(final d module, final Provider<Retrofit.Builder> builder, final Provider<OkHttpClient> client, final Provider<HttpUrl> baseUrl) {
        return () -> module.retrofit(builder.get(), client.get(), baseUrl.get());
    }
}
