/*
 * Opens the login screen for result on behalf of one activity, using the request code that was
 * last set.
 */
package com.altevan.ungout.util;

import android.app.Activity;

import com.altevan.ungout.presentation.authority.LoginActivity;

/**
 * 旧界面需要登录时打开应用的登录界面（startActivityForResult，请求码由界面设定）；
 * 登录后回到旧界面，它在 onResume 里重新读取登录状态。
 */
public class LoginChecker {

    private Activity activity;
    /**
     * Stays 0 until setRequestCode is called, so the result arrives under 0 by default.
     */
    private int requestCode;

    public LoginChecker(Activity activity) {
        this.activity = activity;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void showLogin() {
        // After release the activity is null and showLogin does nothing.
        if (activity != null) {
            activity.startActivityForResult(LoginActivity.newIntent(activity), requestCode);
        }
    }

    /** 界面销毁时调用，不再持有它 */
    public void release() {
        activity = null;
    }
}
