package me.jessyan.rxerrorhandler.b.a;

import android.content.Context;

/*
 * Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), which no registry serves: only the members
 * the app calls, under the (obfuscated) names it calls them.
 */
/** ResponseErrorListener: how the app shows a failed request to the user. */
public interface a_2 {
    void handleResponseError(Context context, Throwable t);
}
