/*
 * Shows the release-notes page for the installed version in a web view. onCreate fills
 * VERSION_DETAIL with the app's version name and stores the result in the inherited url field. It
 * then calls the base class's initWebView, addJsInterface and loadUrl in that order.
 */
package com.altevan.ungout.activity.fmd;

import android.os.Bundle;
import android.webkit.WebView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.web.BaseWebViewActivity;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * 新版本介绍
 */
public class MyVersionDetail extends BaseWebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_version_detail);
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        initTitle(titleLayout);
        // webView and url are inherited fields; both are assigned before the three base setup
        // calls that follow.
        webView = (WebView) findViewById(R.id.web_view);
        String version = AppUtils.getVersionName(MyVersionDetail.this);
        // The version name fills the placeholder, so each installed version opens its own notes
        // page.
        this.url = String.format(ApiUrls.VERSION_DETAIL, version);
        initWebView();
        addJsInterface();
        loadUrl();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
