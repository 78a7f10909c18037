package com.altevan.ungout.bean;

import com.altevan.ungout.model.entity.User;

/**
 * 旧界面看到的登录用户：应用当前登录的 User（WeApplication.getCurrentUser()），用旧界面的名字读它。
 */
public class LoginInfo {

    private final User user;

    public LoginInfo(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public String getUid() {
        return user.getUserId();
    }

    public String getUserToken() {
        return user.getUserToken();
    }

    public String getToken() {
        return user.getUserToken();
    }
}
