package com.jess.arms.a.b;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** ClientModule: the RxErrorHandler */
public final class e {
    private e() {
    }

    public static Factory<me.jessyan.rxerrorhandler.core.RxErrorHandler> a(final d module, final Provider<Application> application, final Provider<me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener> listener) {
        return () -> module.errorHandler(application.get(), listener.get());
    }
}
