/*
 * Handles Xiaomi push callbacks. A tapped notification's message.o() map supplies BTFType, BTFID
 * and BTFUrl to MainActivity.newPushIntent, and the intent goes to k.a with
 * FLAG_ACTIVITY_NEW_TASK. A "register" result whose c() is 0 saves the first argument as a
 * PushToken of type "1". The pass-through and arrival callbacks are left empty.
 */
package com.altevan.ungout.broadcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import b.a.c;

import com.altevan.ungout.common.util.SharedPrefsUtil;
import com.altevan.ungout.model.entity.PushToken;
import com.altevan.ungout.presentation.main.MainActivity;
import com.jess.arms.d.k;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class XiaoMiMessageReceiver extends PushMessageReceiver {
    private static final String BTFType = "BTFType";
    private static final String BTFID = "BTFID";
    private static final String BTFUrl = "BTFUrl";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Map<String, String> map = message.o();
        c.b(map.toString());
        if (map != null) {

            //解析自定义信息。获取动作与内容
            String type = map.get(BTFType);
            // Entries missing from the map come back null and are passed on as null.
            String uri = map.get(BTFUrl);
            String btfid = map.get(BTFID);

            //界面跳转方式
            Intent intent = MainActivity.newPushIntent(context, type, btfid, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            k.a(intent);
        }
    }


    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {

    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        c.c(message.toString());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.a();
        List<String> arguments = message.b();
        // With no arguments cmdArg1 is null, so a register result would then store a null token.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.c() == 0L) {
                //保存获取的寄存id
                SharedPrefsUtil.saveObject(context, "user_info", "push_token", new PushToken("1", cmdArg1));
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        // Formats the current time as month-day with a 12-hour clock, e.g. 14:05:09 becomes
        // 02:05:09.
        return new SimpleDateFormat("MM-dd hh:mm:ss").format(new Date());
    }
}
