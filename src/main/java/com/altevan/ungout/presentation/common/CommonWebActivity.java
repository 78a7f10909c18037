/*
 * Hosts a WebView for the one address passed as the url extra. onCreate finds the toolbar,
 * progress bar and web view, enables JavaScript and DOM storage, then loads the address. A
 * WebChromeClient keeps the progress bar and toolbar title in step with the page as it loads.
 */
package com.altevan.ungout.presentation.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.altevan.ungout.R;

/**
 * 通用网页：打开 createIntent 给出的地址，标题取网页标题，返回键先在网页里后退。
 */
public class CommonWebActivity extends AppCompatActivity {

    private static final String EXTRA_URL = "url";

    private Toolbar toolbar;
    private ProgressBar progressBar;
    private WebView webView;

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        toolbar = (Toolbar) findViewById(R.id.toolbar_common_web);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_common_web);
        webView = (WebView) findViewById(R.id.webview_common_web);

        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through onBackPressed makes the arrow walk back through the web history as
                // well, instead of just finishing.
                onBackPressed();
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is visible for progress 0 to 99 and hidden at 100; for example, 60 shows
                // it part-filled and 100 removes it from the layout.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                toolbar.setTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity's own teardown; webView must not be used after
        // this call.
        webView.destroy();
        super.onDestroy();
    }
}
