package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the QQ SDK's entry point (com.tencent.tauth is not served; sign-in needs the QQ app
 * and its servers): no session is ever valid, and a sign-in reports at once that it was cancelled.
 */
public class Tencent {

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return false;
    }

    /**
     * This stub reports a cancel at once, while the QQ SDK starts a QQ sign-in.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
        return 0;
    }

    public void logout(Context context) {
    }
}
