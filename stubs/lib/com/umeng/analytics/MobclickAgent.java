package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics (com.umeng.analytics), which needs Umeng's servers and whose served
 * jars fail JVM verification under Robolectric: it records nothing and sends nothing.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }
}
