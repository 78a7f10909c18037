package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's result listener (com.tencent.tauth is not served): told how a QQ
 * sign-in ended.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
