package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge's handler (the library is not served): runs when the page calls the name it
 * is registered under.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
