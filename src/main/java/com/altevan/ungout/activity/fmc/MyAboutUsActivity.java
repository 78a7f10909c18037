/*
 * Shows the about screen: onCreate fills in the version label and makes this activity the click
 * listener for three rows, and onClick routes each row by its view id. The detail and update rows
 * both open MyVersionDetail, and the contact row hands off to UserSession.openService. onPause and
 * onResume forward each lifecycle step to MobclickAgent, so analytics sessions stay paired.
 */
package com.altevan.ungout.activity.fmc;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

public class MyAboutUsActivity extends BaseFragmentActivity implements View.OnClickListener {
	private TextView versionText;
	private RelativeLayout detailLayout;
	private LinearLayout contactLayout;
	private LinearLayout updateLayout;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_about_us_detail:
			AppUtils.startActivity(this, MyVersionDetail.class);
			break;
		case R.id.ll_about_us_update:
			AppUtils.startActivity(this, MyVersionDetail.class);
			break;
		case R.id.ll_about_us_contact:
			UserSession.openService(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		initTitle((TitleLayout) this.findViewById(R.id.ll_title));
		versionText = (TextView) this.findViewById(R.id.tv_about_us_version);
		String versionName = AppUtils.getVersionName(this);
		// The fixed prefix ends in " V" and the name from AppUtils.getVersionName follows it, so a
		// version name of 2.1 is shown as the prefix followed by "V2.1".
		versionText.setText("别疼风 V" + versionName);
		detailLayout = (RelativeLayout) this.findViewById(R.id.rl_about_us_detail);
		contactLayout = (LinearLayout) this.findViewById(R.id.ll_about_us_contact);
		updateLayout = (LinearLayout) this.findViewById(R.id.ll_about_us_update);
		// Listeners are attached only after all three views are looked up. onClick matches on
		// these same ids, and any other id falls to the default branch and does nothing.
		detailLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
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
