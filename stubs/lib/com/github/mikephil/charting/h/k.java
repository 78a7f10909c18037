package com.github.mikephil.charting.h;

import android.os.Build;

/**
 * Stand-in for MPAndroidChart's Utils under its obfuscated name (the library is not served):
 * d() is the SDK level.
 */
public class k {
    public static int d() {
        return Build.VERSION.SDK_INT;
    }
}
