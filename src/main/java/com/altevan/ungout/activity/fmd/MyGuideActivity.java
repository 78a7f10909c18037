/*
 * Shows a guide page in a web view, taking the URL from the guide_url extra or, when that is
 * missing or empty, from ApiUrls.GUIDE_URL. onCreate sets the inherited url and webView fields
 * first, then calls initWebView, addJsInterface and loadUrl in that order. The pause and resume
 * hooks report the screen to the analytics agent.
 */
package com.altevan.ungout.activity.fmd;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.web.BaseWebViewActivity;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

public class MyGuideActivity extends BaseWebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_my_guide_activity);
		url = getIntent().getStringExtra("guide_url");
		// TextUtils.isEmpty covers both a missing extra (null) and an empty string.
		if (TextUtils.isEmpty(url)) {
			url = ApiUrls.GUIDE_URL;
		}
		TitleLayout titleLayout = (TitleLayout) findViewById(R.id.titleLayout);
		initTitle(titleLayout);
		webView = (WebView) findViewById(R.id.web_view);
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
