/*
 * Reads and writes one User through the names other screens expect, with no copy. Setters change
 * the wrapped User directly, and getters read it each time, so both sides always agree. Gender and
 * login type are derived on each call, not stored.
 */
package com.altevan.ungout.bean;

import com.altevan.ungout.model.entity.User;

/**
 * 旧界面的用户资料：应用当前登录的 User（WeApplication.getCurrentUser()），用旧界面的名字读写它。
 */
public class UserInfo {

    private final User user;

    public UserInfo(User user) {
        this.user = user;
    }

    public String getNickname() {
        return user.getUserName();
    }

    public void setNickname(String nickname) {
        user.setUserName(nickname);
    }

    public String getLocation() {
        return user.getUserLocation();
    }

    public void setLocation(String location) {
        user.setUserLocation(location);
    }

    public String getBirthday() {
        return user.getUserBirthday();
    }

    /** "false" 为男，"true" 为女（User.userSex） */
    public String getGender() {
        // Boolean.TRUE.equals turns a null sex into "false", so an unset sex reads as male, not as
        // an error.
        return String.valueOf(Boolean.TRUE.equals(user.getUserSex()));
    }

    public String getMobile() {
        return user.getUserMobilenum();
    }

    /** 有手机号的账号用手机号和密码登录（"self"），可以改密码；没有的是微信、QQ 登录的账号 */
    public String getLoginType() {
        // A null or empty mobile number gives "third"; any other text, even spaces, gives "self".
        return user.getUserMobilenum() == null || user.getUserMobilenum().isEmpty() ? "third" : "self";
    }

    public String getAvatarUrl() {
        return user.getHeadimg();
    }
}
