package com.xiaomi.mipush.sdk;

import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for Xiaomi push: a delivered message; o() is its extras (getExtra), set by whoever hands
 * the message over.
 */
public class MiPushMessage {

    private Map<String, String> extra = new HashMap<>();

    /** getExtra */
    public Map<String, String> o() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }
}
