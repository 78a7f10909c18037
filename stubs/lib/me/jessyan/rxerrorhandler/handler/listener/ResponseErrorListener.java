package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/*
 * Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), which no registry serves: only the members
 * the app calls.
 */
/** ResponseErrorListener: how the app shows a failed request to the user. */
public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
