package com.altevan.ungout.server;

/*
 * Stand-in for the SMS gateway behind the backend, which can't be had: a "sent" message is only kept
 * here (the last one per mobile), so a test can read the code a user would have received.
 */

import java.util.LinkedHashMap;
import java.util.Map;

public final class Sms {
    private static final Map<String, String> LAST = new LinkedHashMap<>();

    private Sms() {
    }

    static synchronized void send(String mobile, String text) {
        LAST.put(mobile, text);
    }

    /** The last message sent to the mobile, or null. */
    public static synchronized String last(String mobile) {
        return LAST.get(mobile);
    }
}
