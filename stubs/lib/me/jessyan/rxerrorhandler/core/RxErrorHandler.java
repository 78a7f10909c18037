package me.jessyan.rxerrorhandler.core;

import android.content.Context;

/*
 * Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), which no registry serves: only the members
 * the app calls.
 */
/** RxErrorHandler: hands every error of a subscribed request to the app's listener. */
public class RxErrorHandler {
    private final Context context;
    private final me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener listener;

    public RxErrorHandler(Context context, me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void handleError(Throwable t) {
        listener.handleResponseError(context, t);
    }
}
