/*
 * Pairs a push channel code with its device token for registration; the token is fixed at
 * construction, while the channel can be changed later.
 */
package com.altevan.ungout.model.entity;

import java.io.Serializable;

/**
 * 推送通道的设备 token，type 为通道（"1" 小米，"2" 华为）
 */
public class PushToken implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private String token;

    public PushToken(String type, String token) {
        this.type = type;
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }

}
