package b.a;

import android.util.Log;

/*
 * Stand-in for the logging library the app calls as b.a.c (obfuscated, not served): debug and
 * error lines go to the Android log.
 */
public final class c {
    private static final String TAG = "ungout";

    private c() {
    }

    public static void b(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void c(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
