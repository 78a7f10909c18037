package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

/**
 * Stand-in for JsBridge's web view client (the library is not served): the bridge of this stand-in
 * rides on a JavaScript interface, so the client needs no URL interception and keeps the plain
 * WebViewClient behaviour.
 */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    public BridgeWebView getWebView() {
        return webView;
    }
}
