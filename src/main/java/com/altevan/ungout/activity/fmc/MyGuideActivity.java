/*
 * Shows the guide page in a WebView built on BaseWebViewActivity. The URL comes from the
 * "guide_url" intent extra, or from ApiUrls.GUIDE_URL when that extra is missing or empty.
 */
package com.altevan.ungout.activity.fmc;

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
		setContentView(R.layout.guide);
		url = getIntent().getStringExtra("guide_url");
		if (TextUtils.isEmpty(url)) {
			url = ApiUrls.GUIDE_URL;
		}
		initTitle((TitleLayout) this.findViewById(R.id.ll_title));
		// url and webView are assigned to the inherited fields before initSettings,
		// initWebViewClient and loadUrl are called, in that order.
		webView = (WebView) this.findViewById(R.id.wv_content);
		initSettings();
		initWebViewClient();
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
