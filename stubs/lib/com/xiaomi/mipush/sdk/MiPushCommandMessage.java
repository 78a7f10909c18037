package com.xiaomi.mipush.sdk;

import java.util.List;

/*
 * Stand-in for Xiaomi push: the result of a command such as "register", made by whoever hands it
 * over (nothing arrives by itself).
 */
public class MiPushCommandMessage {

    private final String command;
    private final List<String> arguments;
    private final long resultCode;

    public MiPushCommandMessage(String command, List<String> arguments, long resultCode) {
        this.command = command;
        this.arguments = arguments;
        this.resultCode = resultCode;
    }

    /** getCommand */
    public String a() {
        return command;
    }

    /** getCommandArguments */
    public List<String> b() {
        return arguments;
    }

    /** getResultCode */
    public long c() {
        return resultCode;
    }
}
