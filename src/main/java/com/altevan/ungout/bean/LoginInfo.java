package com.altevan.ungout.bean;

import com.altevan.ungout.model.entity.User;

/**
 * 旧界面看到的登录用户：应用当前登录的 User（WeApplication.getCurrentUser()），用旧界面的名字读它。
 */
public class LoginInfo extends UserInfo {

    private final User user;

    /** 断线重登用的设备标识和登录地址；应用的会话自己会在启动时恢复，所以没有存下的（为 null） */
    private String udid, uuid, url;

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

    public String getUserId() {
        return user.getUserId();
    }

    public String getUdid() {
        return udid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }

    public String getUserToken() {
        return user.getUserToken();
    }

    public String getToken() {
        return user.getUserToken();
    }
}
