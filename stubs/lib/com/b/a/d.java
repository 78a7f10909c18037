package com.b.a;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;

/**
 * Stand-in for RxPermissions under its obfuscated name (the library is not served): c(permissions)
 * emits true when the app holds every one of the Android permissions, false otherwise; it asks the
 * user nothing.
 */
public class d {
    private final Activity activity;

    public d(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> c(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }
}
