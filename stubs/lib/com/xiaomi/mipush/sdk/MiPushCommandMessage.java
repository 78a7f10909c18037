package com.xiaomi.mipush.sdk;

import java.util.List;

/*
 * Stand-in for Xiaomi push: the result of a command such as "register".
 */
public class MiPushCommandMessage {

    /** getCommand */
    public String a() {
        return null;
    }

    /** getCommandArguments */
    public List<String> b() {
        return null;
    }

    /** getResultCode */
    public long c() {
        return -1L;
    }
}
