/*
 * First step of a wizard that builds a new health record, with shared answers kept in static
 * HealthInfo fields. The two images store the code "0" or "1" in HealthInfo.newRelation and enable
 * Next, which starts step 2 for a result. Every step finishes with RESULT_OK once the step after
 * it does, so one success closes the whole chain. The record link leaves the wizard for
 * HealthRecordActivity.
 */
package com.altevan.ungout.activity.fmd.health;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.model.HealthInfo;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

public class BaseInfoStep1Activity extends BaseFragmentActivity implements
		View.OnClickListener {
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		if (arg1 == RESULT_OK) {
			// Passes the success on to this step's caller, which closes the chain one screen at a
			// time.
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_step: {
			MobclickAgent.onEvent(getApplicationContext(),
					"checkJiankangRelation");
			launchActivityForResult(BaseInfoStep2Activity.class, 1);
			break;
		}
		case R.id.use_record: {
			AppUtils.startActivity(this,
					HealthRecordActivity.class);
			// Finishing here removes this step from the back stack.
			finish();
			break;
		}
		case R.id.skb_female: {
			selectGender("1");
			break;
		}
		case R.id.skb_male: {
			selectGender("0");
			break;
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_info_step1);
		initTitle((TitleLayout) findViewById(R.id.title));
		nextButton = (TextView) findViewById(R.id.next_step);
		nextButton.setOnClickListener(this);
		// Comes after setOnClickListener, because setting a listener makes a view clickable; Next
		// stays disabled until a choice is made.
		nextButton.setClickable(false);

		recordLink = (TextView) findViewById(R.id.use_record);
		recordLink.setOnClickListener(this);
		recordLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		recordLink.getPaint().setAntiAlias(true);

		maleImage = (ImageView) findViewById(R.id.skb_male);
		femaleImage = (ImageView) findViewById(R.id.skb_female);
		maleImage.setOnClickListener(this);
		femaleImage.setOnClickListener(this);
	}

	private TextView nextButton, recordLink;
	private ImageView maleImage, femaleImage;

	private void selectGender(String index) {
		// The choice is stored as the relation code, despite the method's name.
		HealthInfo.newRelation = index;
		if ("0".equals(index)) {
			maleImage.setImageResource(R.drawable.skb_male_s);
			femaleImage.setImageResource(R.drawable.skb_female);
		} else {
			maleImage.setImageResource(R.drawable.skb_male);
			femaleImage.setImageResource(R.drawable.skb_female_s);
		}
		nextButton.setBackgroundResource(R.drawable.button_orange);
		nextButton.setClickable(true);
	}

}
