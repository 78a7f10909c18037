package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for JsBridge's web view (the library is not served): a WebView whose page calls Java
 * handlers by name. The page calls {@code window.AndroidBridge.callHandler(name, data, callbackId)};
 * the handler registered under that name runs with the data, and what it sends back
 * through its CallBackFunction is handed to the page's
 * {@code window.WebViewJavascriptBridge._handleResponse(callbackId, data)} when the page defines it.
 */
public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // JsBridge's client injects WebViewJavascriptBridge.js when a page finishes loading; this
        // one injects nothing, so a page gets replies only if it defines that object itself.
        setWebViewClient(new BridgeWebViewClient(this));
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callHandler(final String name, final String data, final String callbackId) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(name, data, callbackId);
                    }
                });
            }
        }, "AndroidBridge");
    }

    public void registerHandler(String name, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(name, handler);
        }
    }

    /** Runs the handler registered under name; false when there is none. */
    public boolean dispatch(String name, String data, final String callbackId) {
        BridgeHandler handler = handlers.get(name);
        if (handler == null) {
            return false;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String response) {
                if (callbackId == null) {
                    return;
                }
                String js = "window.WebViewJavascriptBridge && window.WebViewJavascriptBridge._handleResponse && "
                        + "window.WebViewJavascriptBridge._handleResponse(" + JSONObject.quote(callbackId) + ", "
                        + JSONObject.quote(response == null ? "" : response) + ");";
                evaluateJavascript(js, null);
            }
        });
        return true;
    }
}
