/*
 * Converts dp to pixels and reads the screen size from the context's display metrics.
 */
package com.altevan.ungout.common.util;

import android.content.Context;

/**
 * 尺寸换算工具类
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static int dip2px(Context context, float dp) {
        // The added 0.5 rounds to the nearest pixel before the cast: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 屏幕宽度，单位 px */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
