package com.jess.arms.a.b;

import dagger.internal.Factory;

import javax.inject.Provider;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** GlobalConfigModule: the response error listener */
public final class s {
    private s() {
    }

    public static Factory<me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener> a(final n module) {
        return () -> module.errorListener();
    }
}
