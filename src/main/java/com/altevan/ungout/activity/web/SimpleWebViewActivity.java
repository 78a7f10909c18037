/*
 * Shows one web page whose URL and optional title come from the "SIMPLE_URL" and "SIMPLE_TITLE"
 * extras, and shares that URL from onPrepare.
 */
package com.altevan.ungout.activity.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.altevan.ungout.R;
import com.altevan.ungout.util.ShareHelper;
import com.altevan.ungout.view.TitleLayout;

public class SimpleWebViewActivity extends BaseWebViewActivity{
  private TitleLayout titleLayout;
  private String pageTitle;

  @Override
  public final void onPrepare() {
    // Passes the page title and the loaded URL to ShareHelper, with empty strings in the other two
    // slots.
    new ShareHelper(this,pageTitle,"",super.url,"").share();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_simple_web_view);
    titleLayout= (TitleLayout) findViewById(R.id.title_layout);
    initTitle(titleLayout);
    // webView and url must be set before the three base calls below, because each returns early
    // while webView is null and loadUrl reads url.
    webView= (WebView) findViewById(R.id.simple_web_view);
    super.url=getIntent().getStringExtra("SIMPLE_URL");
    pageTitle=getIntent().getStringExtra("SIMPLE_TITLE");
    if(!TextUtils.isEmpty(pageTitle)){
      titleLayout.setTitle(pageTitle);
    }
    initWebView();
    addJsInterface();
    loadUrl();
  }
}
