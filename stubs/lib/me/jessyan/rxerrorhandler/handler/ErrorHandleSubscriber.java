package me.jessyan.rxerrorhandler.handler;

import rx.Subscriber;

/*
 * Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), which no registry serves: only the members
 * the app calls.
 */
/** ErrorHandleSubscriber: a subscriber whose errors go to the RxErrorHandler. */
public abstract class ErrorHandleSubscriber<T> extends Subscriber<T> {
    private final me.jessyan.rxerrorhandler.core.RxErrorHandler handler;

    public ErrorHandleSubscriber(me.jessyan.rxerrorhandler.core.RxErrorHandler handler) {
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
