package com.umeng.message;

import android.content.Context;

/*
 * Stand-in for Umeng push (com.umeng.message), which no registry serves and which needs Umeng's push
 * servers: the device never registers, so there is no registration id and no callback fires.
 */
public class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public boolean isRegistered() {
        return false;
    }

    public String getRegistrationId() {
        return null;
    }

    public void enable(IUmengRegisterCallback callback) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }
}
