package me.jessyan.rxerrorhandler.a;

import android.content.Context;

/*
 * Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), which no registry serves: only the members
 * the app calls, under the (obfuscated) names it calls them.
 */
/** RxErrorHandler: hands every error of a subscribed request to the app's listener. */
public class a_2 {
    private final Context context;
    private final me.jessyan.rxerrorhandler.b.a.a_2 listener;

    public a_2(Context context, me.jessyan.rxerrorhandler.b.a.a_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public void handleError(Throwable t) {
        listener.handleResponseError(context, t);
    }
}
