package me.jessyan.rxerrorhandler.b;

import rx.Subscriber;

/*
 * Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), which no registry serves: only the members
 * the app calls, under the (obfuscated) names it calls them.
 */
/** ErrorHandleSubscriber: a subscriber whose errors go to the RxErrorHandler. */
public abstract class a_2<T> extends Subscriber<T> {
    private final me.jessyan.rxerrorhandler.a.a_2 handler;

    public a_2(me.jessyan.rxerrorhandler.a.a_2 handler) {
        this.handler = handler;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        handler.handleError(e);
    }
}
