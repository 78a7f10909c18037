package com.umeng.message;

/*
 * Stand-in for Umeng push: what happens when the user taps a push notification (none arrive here).
 */
public class UmengNotificationClickHandler {
}
