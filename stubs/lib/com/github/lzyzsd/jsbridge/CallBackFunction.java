package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge's reply callback (the library is not served): sends a string back to the
 * page's call.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
