package com.altevan.ungout.util;

import android.content.Context;

import com.altevan.ungout.bean.LoginInfo;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.presentation.base.WeApplication;

/**
 * 旧界面的登录状态：不是第二个会话，而是应用会话（WeApplication.getCurrentUser()）的一份视图。
 * 旧界面打开和回到前台时调用 sync 重新读取；未登录时 current、currentUser 为 null。
 */
public class UserSession {

    public static LoginInfo current;
    public static LoginInfo currentUser;

    public static void sync(Context context) {
        User user = ((WeApplication) context.getApplicationContext()).getCurrentUser();
        if (user == null) {
            current = null;
        } else if (current == null || current.getUser() != user) {
            current = new LoginInfo(user);
        }
        currentUser = current;
    }
}
