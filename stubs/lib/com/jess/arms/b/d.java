package com.jess.arms.b;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** RequestInterceptor: logs each request and the answer's status. */
public class d implements Interceptor {
    private final c handler;

    public d(c handler) {
        this.handler = handler;
    }

    /**
     * Ignores handler; MVPArms passes request and answer through it.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d("Request", request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d("Response", response.code() + " " + request.url());
        return response;
    }
}
