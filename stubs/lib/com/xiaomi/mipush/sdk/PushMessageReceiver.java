package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

/*
 * Stand-in for Xiaomi push (com.xiaomi.mipush.sdk), which no registry serves and which needs Xiaomi's
 * push servers: the one broadcast it takes is a registration's result (MiPushClient.registerPush); no
 * message is delivered, so the other callbacks run only when called.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (MiPushClient.ACTION.equals(intent.getAction()) && intent.hasExtra("command")) {
            MiPushCommandMessage message = new MiPushCommandMessage(intent.getStringExtra("command"),
                    Collections.singletonList(intent.getStringExtra("argument")), intent.getLongExtra("result", -1));
            onCommandResult(context, message);
            onReceiveRegisterResult(context, message);
        }
    }

    public abstract void onReceivePassThroughMessage(Context context, MiPushMessage message);

    public abstract void onNotificationMessageClicked(Context context, MiPushMessage message);

    public abstract void onNotificationMessageArrived(Context context, MiPushMessage message);

    public abstract void onCommandResult(Context context, MiPushCommandMessage message);

    public abstract void onReceiveRegisterResult(Context context, MiPushCommandMessage message);
}
