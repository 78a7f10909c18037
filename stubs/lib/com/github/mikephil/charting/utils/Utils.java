package com.github.mikephil.charting.utils;

import android.os.Build;

/**
 * Stand-in for MPAndroidChart's Utils (the library is not served): the SDK level under the
 * real name and the obfuscated one.
 */
public class Utils {
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    public static int d() {
        return Build.VERSION.SDK_INT;
    }
}
