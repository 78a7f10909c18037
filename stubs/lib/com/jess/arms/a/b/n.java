package com.jess.arms.a.b;

import android.app.Application;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** GlobalConfigModule: what the app configures: the base URL and how a failed request is shown. */
public class n {
    private final HttpUrl baseUrl;
    private final me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener errorListener;

    public n(HttpUrl baseUrl, me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener errorListener) {
        this.baseUrl = baseUrl;
        this.errorListener = errorListener;
    }

    HttpUrl baseUrl() {
        return baseUrl;
    }

    com.jess.arms.b.c httpHandler() {
        return null;
    }

    List<Interceptor> interceptors() {
        return new ArrayList<>();
    }

    File cacheFile(Application application) {
        return application.getCacheDir();
    }

    me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener errorListener() {
        return errorListener;
    }
}
