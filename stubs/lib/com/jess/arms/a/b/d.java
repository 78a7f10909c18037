package com.jess.arms.a.b;

import android.app.Application;

import java.io.File;
import java.util.List;

import io.rx_cache.internal.RxCache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/**
 * ClientModule: the HTTP client, Retrofit, the disk cache and the error handler, and the manager of
 * the app's live activities.
 */
public class d {
    private final com.jess.arms.base.d appManager;

    public d(Application application) {
        this.appManager = new com.jess.arms.base.d(application);
    }

    Retrofit.Builder retrofitBuilder() {
        return new Retrofit.Builder();
    }

    OkHttpClient.Builder clientBuilder() {
        return new OkHttpClient.Builder();
    }

    OkHttpClient client(OkHttpClient.Builder builder, Interceptor interceptor, List<Interceptor> interceptors) {
        builder.addNetworkInterceptor(interceptor);
        for (Interceptor extra : interceptors) {
            builder.addInterceptor(extra);
        }
        return builder.build();
    }

    Retrofit retrofit(Retrofit.Builder builder, OkHttpClient client, HttpUrl baseUrl) {
        return builder.baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    File rxCacheDirectory(File cacheDir) {
        File dir = new File(cacheDir, "RxCache");
        dir.mkdirs();
        return dir;
    }

    RxCache rxCache(File directory) {
        return new RxCache(directory);
    }

    me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler(Application application,
                                                 me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener listener) {
        return new me.jessyan.rxerrorhandler.core.RxErrorHandler(application, listener);
    }

    com.jess.arms.base.d appManager() {
        return appManager;
    }
}
