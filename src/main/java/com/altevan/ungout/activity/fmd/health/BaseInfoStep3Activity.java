/*
 * Third wizard step, where the user picks a birth date. The picker offers the last 100 years up to
 * the current year and starts on a fixed default date. Next copies the picker's date into
 * HealthInfo.newBirthDate, with no further check, and starts step 4 for a result.
 */
package com.altevan.ungout.activity.fmd.health;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.model.HealthInfo;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;
import com.widget.time.HDatePicker;

import java.util.Calendar;

public class BaseInfoStep3Activity extends BaseFragmentActivity implements
		View.OnClickListener {
	private HDatePicker datePicker;
	private TextView nextButton;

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
					"checkJiankangBirthdate");
			// The date is read only at this tap, so scrolling the picker without pressing Next
			// stores nothing.
			HealthInfo.newBirthDate = datePicker.getDate();
			launchActivityForResult(BaseInfoStep4Activity.class, 1);
			break;
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_info_step3);
		initTitle((TitleLayout) findViewById(R.id.title));
		nextButton = (TextView) findViewById(R.id.next_step);
		nextButton.setOnClickListener(this);

		datePicker = new HDatePicker(this, getWindow().getDecorView());
		int year = Calendar.getInstance().get(Calendar.YEAR);
		datePicker.setStartYear(year - 100);
		datePicker.setEndYear(year);
		// Month index 5 uses the same zero-based scheme as Calendar.MONTH elsewhere, so the start
		// date is 15 June 1985.
		datePicker.setDate(1985, 5, 15);
	}

}
