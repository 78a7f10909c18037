package com.altevan.ungout.model.entity;

/**
 * 面对activityForResult( int RequestCode)要用的
 */
public interface IntentCode {
    /**
     * Request code for the login screen's result; it must not clash with other request codes.
     */
    int LOGIN_INTENT = 6066;    //登录跳转的RequestCode
}
