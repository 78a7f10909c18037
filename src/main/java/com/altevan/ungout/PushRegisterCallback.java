/*
 * Receives the push library's registration result: a successful device token is stored in the
 * static MyApplication.registrationId, replacing any earlier one, and a failure's code and message
 * are passed on as one line.
 */
package com.altevan.ungout;

import com.umeng.message.IUmengRegisterCallback;

/**
 * 友盟推送注册回调：注册成功后记下设备的 registration id
 */
public class PushRegisterCallback implements IUmengRegisterCallback {

    private final MyApplication application;

    public PushRegisterCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String deviceToken) {
        MyApplication.registrationId = deviceToken;
    }

    @Override
    public void onFailure(String code, String message) {
        b.a.c.c("push register failed: " + code + " " + message);
    }
}
