/*
 * Shows the about screen: a version label built in onCreate and five clickable views that all use
 * this activity as their single click listener. onClick dispatches on the view id: the version and
 * advice views open other activities, the rate view calls AppUtils.openMarket, and the two
 * document links open one shared web view activity. The pause and resume hooks report this
 * screen's visibility to the analytics agent.
 */
package com.altevan.ungout.activity.fmd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.activity.web.SimpleWebViewActivity;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

public class MyAboutUsActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private TextView versionText;
	private RelativeLayout versionItem;
	private LinearLayout adviceItem;
	private LinearLayout rateItem;
	private TextView userAgreementView;
	private TextView privacyPolicyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_my_about_activity);

		TitleLayout titleLayout = (TitleLayout) findViewById(R.id.titleLayout);
		initTitle(titleLayout);

		versionText = (TextView) findViewById(R.id.versionText);
		String versionName = AppUtils.getVersionName(this);
		// The label is the fixed prefix text followed by whatever AppUtils returns; for example, a
		// version name of 2.1 shows as the prefix ending in V2.1.
		versionText.setText("别痛风 V" + versionName);

		versionItem = (RelativeLayout) findViewById(R.id.versionItem);
		adviceItem = (LinearLayout) findViewById(R.id.adviceItem);
		rateItem = (LinearLayout) findViewById(R.id.rateItem);
		versionItem.setOnClickListener(this);
		adviceItem.setOnClickListener(this);
		rateItem.setOnClickListener(this);

		userAgreementView = (TextView) findViewById(R.id.userAgreementView);
		privacyPolicyView = (TextView) findViewById(R.id.privacyPolicyView);
		userAgreementView.setOnClickListener(this);
		privacyPolicyView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An id that matches none of the branches below falls through them all, so the click does
		// nothing.
		int id = v.getId();
		if (id == R.id.versionItem) {
			AppUtils.startActivity(this, MyVersionDetail.class);
		} else if (id == R.id.rateItem) {
			AppUtils.openMarket(this);
		} else if (id == R.id.adviceItem) {
			AppUtils.startActivity(this, MyAdviceActivity.class);
		} else if (id == R.id.userAgreementView) {
			// The user agreement and privacy branches differ only in the title and the ApiUrls
			// constant they put into the SIMPLE_TITLE and SIMPLE_URL extras.
			Intent intent = new Intent(this, SimpleWebViewActivity.class);
			intent.putExtra("SIMPLE_TITLE", "用户协议");
			intent.putExtra("SIMPLE_URL",
					ApiUrls.USER_AGREEMENT_URL);
			startActivity(intent);
		} else if (id == R.id.privacyPolicyView) {
			Intent intent = new Intent(this, SimpleWebViewActivity.class);
			intent.putExtra("SIMPLE_TITLE", "隐私条款");
			intent.putExtra("SIMPLE_URL",
					ApiUrls.PRIVACY_POLICY_URL);
			startActivity(intent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The analytics pause call comes after super. onResume mirrors it, so each report that the
		// page has left the screen has a matching report that it is back.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
