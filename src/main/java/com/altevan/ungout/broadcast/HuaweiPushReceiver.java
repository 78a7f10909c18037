/*
 * Handles Huawei push callbacks and feeds them into the same token store and MainActivity entry
 * point that the Xiaomi receiver uses. onToken saves a PushToken of type "2" under
 * user_info/push_token. A tap on a notification or its button cancels that notification, then
 * builds MainActivity.newPushIntent from the extras and passes it to k.a.
 */
package com.altevan.ungout.broadcast;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import b.a.c;

import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.model.entity.PushToken;
import com.altevan.ungout.presentation.main.MainActivity;
import com.jess.arms.d.k;
import com.huawei.hms.support.api.push.PushReceiver;

/**
 * Huawei push receiver: stores the device token under push type "2", logs messages, clears a
 * clicked notification and opens MainActivity with its BTF extras, as the Xiaomi receiver does.
 */
public class HuaweiPushReceiver extends PushReceiver {
    /**
     * These keys match the ones the Xiaomi receiver reads from its message map, so both services
     * can carry the same payload.
     */
    private static final String BTFType = "BTFType";
    private static final String BTFID = "BTFID";
    private static final String BTFUrl = "BTFUrl";

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        String belongId = extras.getString("belongId");
        String content = "get token and belongId successful, token = " + token + ",belongId = " + belongId;

        // Both receivers write this same key, so the service that registered last owns the stored
        // token; the type tells them apart, "2" here and "1" for Xiaomi.
        SharedPrefsUtil.saveObject(context, "user_info", "push_token", new PushToken("2", token));
        c.c(content);
    }


    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            // Any decoding problem is caught, so the callback still returns false.
            String content = new String(msg, "UTF-8");
            String logStr = "Receive a Push pass-by message： " + content;
            c.c(logStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        c.c(event.toString());
        c.c(extras.toString());
        // 判断是否为通知消息的点击事件
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // A missing pushNotifyId reads as 0, and then nothing is cancelled.
            int notifyId = extras.getInt("pushNotifyId", 0);

            //清除通知栏消息
            if (notifyId != 0) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }

            //界面跳转方式
            Intent intent = MainActivity.newPushIntent(context, extras.getString(BTFType), extras.getString(BTFID), extras.getString(BTFUrl));
            // The intent is sent from a receiver's context, which has no activity task, hence
            // FLAG_ACTIVITY_NEW_TASK; absent BTF extras reach newPushIntent as null.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            k.a(intent);
        }
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        try {
            String content = "The current push status： " + (pushState ? "Connected" : "Disconnected");
            c.c(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
