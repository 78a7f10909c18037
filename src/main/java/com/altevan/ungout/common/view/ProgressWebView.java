/*
 * Builds on the JsBridge web view. init adds the progress bar as a child and installs a chrome
 * client and a web view client, both of which read this object's fields. The chrome client drives
 * the bar and passes titles on. The web view client shows the bar on start; on finish it hides the
 * bar, runs and clears any pending script, then calls the finish listener. Listeners and the
 * script are read when each event fires, so they can be set or replaced at any time after
 * construction.
 */
package com.altevan.ungout.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.altevan.ungout.model.entity.Constants;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * Bridge web view with a thin loading bar along its top. It hands the page title to its listener,
 * tells when a page has finished, and runs a script set with setCallbackJS once the next page has
 * loaded.
 */
public class ProgressWebView extends BridgeWebView {

    public interface OnProgressWebViewListener {
        void onReceiveTitle(String title);
    }

    public interface onPageFinishListener {
        void pageFinsh();
    }

    private ProgressBar progressBar;
    private OnProgressWebViewListener listener;
    private onPageFinishListener pageFinishListener;
    /**
     * Pending script for the next finished page, or null when there is none.
     */
    private String callbackJS;

    public ProgressWebView(Context context) {
        super(context);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Horizontal style, so setProgress fills a bar from 0 up to the max of 100.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // WebView's layout params place the bar at x 0, y 0, full width and 3 dp tall, for example
        // 9 px at density 3.
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressBar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the bar hides, and any lower value shows it again.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (listener != null) {
                    listener.onReceiveTitle(title);
                }
            }
        });
        setWebViewClient(new BridgeWebViewClient(this) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // super runs first so BridgeWebViewClient finishes its own page-finished handling
                // before the script and listener run.
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                if (callbackJS != null) {
                    // The field is cleared before evaluating, so the script runs once even if it
                    // starts another load.
                    String js = callbackJS;
                    callbackJS = null;
                    // A null callback discards the script's result.
                    evaluateJavascript(js, null);
                }
                // evaluateJavascript is asynchronous, so the script may still be running when this
                // is called.
                if (pageFinishListener != null) {
                    pageFinishListener.pageFinsh();
                }
            }
        });
    }

    public void setOnProgressWebViewListener(OnProgressWebViewListener listener) {
        this.listener = listener;
    }

    public void setonPageFinishListener(onPageFinishListener listener) {
        this.pageFinishListener = listener;
    }

    /** Registers the page's callback object (a JsBridge) under the name the page scripts call. */
    @SuppressLint("AddJavascriptInterface")
    public void setJSInterface(Object jsInterface) {
        // On API 17 and above, the page can call only methods marked @JavascriptInterface.
        addJavascriptInterface(jsInterface, Constants.WEBVIEW_JS_INTERFACE);
    }

    /** The script runs once, after the next page has finished loading. */
    public void setCallbackJS(String js) {
        this.callbackJS = js;
    }
}
