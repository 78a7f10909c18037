/*
 * Fourth wizard step, where the user picks the diagnosis date, starting from today within a
 * 100-year range ending this year. On opening it presets HealthInfo.newDiagnosedDate to today, in
 * "yyyy-MM-dd" form. Next replaces that preset with the picker's date and starts step 5 for a
 * result.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BaseInfoStep4Activity extends BaseFragmentActivity implements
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
					"checkJiankangDiagnoseddate");
			HealthInfo.newDiagnosedDate = datePicker.getDate();
			launchActivityForResult(BaseInfoStep5Activity.class, 1);
			break;
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_info_step4);

		initTitle((TitleLayout) findViewById(R.id.title));
		nextButton = (TextView) findViewById(R.id.next_step);
		nextButton.setOnClickListener(this);

		datePicker = new HDatePicker(this, getWindow().getDecorView());
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		datePicker.setStartYear(year - 100);
		datePicker.setEndYear(year);
		// Calendar.MONTH is already zero-based, so it goes to the picker unchanged.
		datePicker.setDate(year, month, day);

		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Fills the static field at once, so it holds today's date even before Next is pressed.
		HealthInfo.newDiagnosedDate = dateFormat.format(calendar
				.getTime());

	}

	private TextView nextButton;
	private HDatePicker datePicker;
	private SimpleDateFormat dateFormat;
}
