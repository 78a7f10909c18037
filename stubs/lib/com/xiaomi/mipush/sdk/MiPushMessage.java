package com.xiaomi.mipush.sdk;

import java.util.Map;

/*
 * Stand-in for Xiaomi push: a delivered message; o() is its extras.
 */
public class MiPushMessage {

    /** getExtra */
    public Map<String, String> o() {
        return null;
    }
}
