package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/*
 * Stand-in for Xiaomi push's client (com.xiaomi.mipush.sdk), which needs Xiaomi's push servers: a registration
 * always succeeds with a registration id made once for this install (kept in the app's preferences), handed to
 * the app as the service hands it, in a broadcast that the push receiver the manifest declares takes
 * (PushMessageReceiver.onReceive). No message is delivered by itself.
 */
public class MiPushClient {

    static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences install = context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
        String id = install.getString("regid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            install.edit().putString("regid", id).apply();
        }
        // "register" and 0 are the SDK's register command and success code.
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra("command", "register").putExtra("argument", id).putExtra("result", 0L));
    }
}
