/*
 * The three values are set once by the constructor and have no getters, so only serialization or
 * reflection can read them back.
 */
package com.altevan.ungout.model.entity.user;

import java.io.Serializable;

/**
 * 最近一次登录方式，存于本地：手机登录时 platform 为空、account 为手机号、password 留空；
 * 第三方登录时为平台、openId 与昵称
 */
public class LoginInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String platform;
    private String account;
    private String password;

    public LoginInfo(String platform, String account, String password) {
        this.platform = platform;
        this.account = account;
        this.password = password;
    }
}
