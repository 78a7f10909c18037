/*
 * Handles taps on push notifications with the push library's default behavior, keeping the
 * application instance it was built with.
 */
package com.altevan.ungout;

import com.umeng.message.UmengNotificationClickHandler;

/**
 * 友盟推送通知的点击处理
 */
public class PushNotificationClickHandler extends UmengNotificationClickHandler {

    private final MyApplication application;

    public PushNotificationClickHandler(MyApplication application) {
        this.application = application;
    }
}
