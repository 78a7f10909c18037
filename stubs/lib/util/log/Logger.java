package util.log;

import android.util.Log;

/**
 * Stand-in for the logging helper the models call (Logger.debug): writes the line to the debug log.
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(String message) {
        Log.d("Logger", String.valueOf(message));
    }
}
