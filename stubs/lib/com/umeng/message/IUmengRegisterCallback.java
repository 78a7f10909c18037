package com.umeng.message;

/*
 * Stand-in for Umeng push: told the device token once the device registers (it never does here).
 */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
