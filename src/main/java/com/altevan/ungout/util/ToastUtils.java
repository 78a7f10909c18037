/*
 * Shows a short toast from either a string resource or plain text, built and shown at once.
 */
package com.altevan.ungout.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 旧界面的短提示
 */
public class ToastUtils {

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
