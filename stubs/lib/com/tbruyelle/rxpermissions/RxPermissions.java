package com.tbruyelle.rxpermissions;

import android.app.Activity;

import rx.Observable;

/**
 * Stand-in for RxPermissions under its real name (the library is not served; com.b.a.d is the same
 * stand-in under the obfuscated name): request(permissions) emits true when the app holds every one
 * of the Android permissions, false otherwise; it asks the user nothing.
 */
public class RxPermissions extends com.b.a.d {

    public RxPermissions(Activity activity) {
        super(activity);
    }

    public Observable<Boolean> request(String... permissions) {
        return c(permissions);
    }
}
