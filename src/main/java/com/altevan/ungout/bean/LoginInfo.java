/*
 * Wraps one User for code that expects login data. Ids and tokens are read live from that User, so
 * later changes to it show here. The device and address getters always return null.
 */
package com.altevan.ungout.bean;

import com.altevan.ungout.model.entity.User;

/**
 * 旧界面看到的登录用户：应用当前登录的 User（WeApplication.getCurrentUser()），用旧界面的名字读它。
 */
public class LoginInfo extends UserInfo {

    /**
     * The same User reference that is also handed to the superclass.
     */
    private final User user;

    public LoginInfo(User user) {
        super(user);
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public String getUid() {
        return user.getUserId();
    }

    /**
     * getUid and getUserId both return the User's id, and getUserToken and getToken both return
     * its token.
     */
    public String getUserId() {
        return user.getUserId();
    }

    /** 断线重登用的设备标识和登录地址：应用的会话自己会在启动时恢复，不另存，所以都没有（null） */
    public String getUdid() {
        return null;
    }

    public String getUuid() {
        return null;
    }

    public String getUrl() {
        return null;
    }

    public String getUserToken() {
        return user.getUserToken();
    }

    public String getToken() {
        return user.getUserToken();
    }
}
