/*
 * Rate-limits clicks with one shared timestamp across all callers: a click passes only when at
 * least 1000 ms have gone by since the last click that passed.
 */
package com.altevan.ungout.common.util;

import android.os.SystemClock;

/**
 * 防止连续点击
 */
public class ClickUtil {

    /** 两次点击间隔不少于 1 秒 */
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting at -1000 lets the very first call pass even when elapsedRealtime is still below
     * 1000 just after boot.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    private ClickUtil() {
    }

    /** 距上次放行的点击已过 1 秒时返回 true（放行），否则返回 false */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Only an accepted click moves the timestamp; with passes at 5000 ms, a call at 5600 is
        // refused and one at 6000 passes.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
