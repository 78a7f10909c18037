/*
 * Second wizard step, collecting a name and a gender code into the static HealthInfo.newName and
 * HealthInfo.newGender. Typing goes through NameTextWatcher and image taps through selectGender,
 * and both end in updateNextButton, which enables Next only when both values are present. Next
 * starts step 3 for a result, and a RESULT_OK from it is passed on so the wizard unwinds.
 */
package com.altevan.ungout.activity.fmd.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.model.HealthInfo;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

public class BaseInfoStep2Activity extends BaseFragmentActivity implements
		View.OnClickListener {
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		if (arg1 == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_step: {
			MobclickAgent.onEvent(getApplicationContext(),
					"checkJiankangNamesex");
			launchActivityForResult(BaseInfoStep3Activity.class, 1);
			break;
		}
		case R.id.skb_female_m: {
			selectGender("1");
			break;
		}
		case R.id.skb_male_m: {
			selectGender("0");
			break;
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_info_step2);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		initTitle((TitleLayout) findViewById(R.id.title));
		nextButton = (TextView) findViewById(R.id.next_step);
		nextButton.setOnClickListener(this);
		// Disabled after setOnClickListener, which would otherwise leave it clickable.
		nextButton.setClickable(false);

		HealthInfo.newName = "";
		HealthInfo.newGender = "";
		nameEditText = (EditText) findViewById(R.id.edit_name);
		nameEditText.addTextChangedListener(new NameTextWatcher(this));

		maleImage = (ImageView) findViewById(R.id.skb_male_m);
		femaleImage = (ImageView) findViewById(R.id.skb_female_m);
		maleImage.setOnClickListener(this);
		femaleImage.setOnClickListener(this);

	}

	/**
	 * Reads the static wizard fields, which onCreate clears so only values entered on this screen count.
	 */
	final void updateNextButton() {
		// Both values must be non-empty. The name is trimmed on every change, so a name of only
		// spaces keeps Next gray.
		if (TextUtils.isEmpty(HealthInfo.newGender)
				|| TextUtils.isEmpty(HealthInfo.newName)) {
			nextButton.setBackgroundResource(R.drawable.button_gray);
			nextButton.setClickable(false);
		} else {
			nextButton.setBackgroundResource(R.drawable.button_orange);
			nextButton.setClickable(true);
		}
	}

	EditText nameEditText;
	private InputMethodManager inputMethodManager;
	private TextView nextButton;
	private ImageView maleImage, femaleImage;

	private void selectGender(String index) {
		HealthInfo.newGender = index;
		if ("0".equals(index)) {
			maleImage.setImageResource(R.drawable.skb_male_m_s);
			femaleImage.setImageResource(R.drawable.skb_female_m);
		} else {
			maleImage.setImageResource(R.drawable.skb_male_m);
			femaleImage.setImageResource(R.drawable.skb_female_m_s);
		}
		// Closes the keyboard on a gender tap so it does not cover the Next button area.
		inputMethodManager.hideSoftInputFromWindow(
				nameEditText.getWindowToken(), 0);
		updateNextButton();
	}

	@Override
	protected void onPause() {
		super.onPause();
		inputMethodManager.hideSoftInputFromWindow(
				nameEditText.getWindowToken(), 0);
	}

	/** Keeps the typed name in the wizard's HealthInfo.newName and re-checks Next. */
	static final class NameTextWatcher extends HealthScreenParts.AfterTextWatcher {
		private final BaseInfoStep2Activity activity;

		NameTextWatcher(BaseInfoStep2Activity activity) {
			this.activity = activity;
		}

		@Override
		public void afterTextChanged(Editable s) {
			HealthInfo.newName = s.toString().trim();
			activity.updateNextButton();
		}
	}
}
