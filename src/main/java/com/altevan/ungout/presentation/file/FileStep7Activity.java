/*
 * Finishes the patient form. The patient arrives as JSON, a number picker sets its inheritance
 * value, and the done button asks the presenter to save it. When dismissDialog is called, the
 * screen opens FileIndexActivity, returns RESULT_OK and finishes. That result lets
 * FileStep6Activity close in turn.
 */
package com.altevan.ungout.presentation.file;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.file.Patient;
import com.umeng.analytics.MobclickAgent;

public class FileStep7Activity extends FileBaseActivity {
	@BindView(R.id.numberpicker_step_five)
	NumberPicker mNumberPicker;
	private static final String PATIENT_EXTRA = "patient";
	@BindView(R.id.toolbar)
	Toolbar mToolbar;

	public static Intent newIntent(Context context, String patientInformationJson) {
		Intent intent = new Intent(context, FileStep7Activity.class);
		intent.putExtra(PATIENT_EXTRA, patientInformationJson);
		return intent;
	}

	@Override
	protected void setupActivityComponent(AppComponent appComponent) {
		super.setupActivityComponent(appComponent);
		setupToolbar();
		patient = PatientJson.fromJson(getIntent().getStringExtra(PATIENT_EXTRA), Patient.class);
		DateUtils.setNumberPickerDividerColor(mNumberPicker, "#00CE9A");
		String[] str = getResources().getStringArray(R.array.file_step_seven);
		// Picker indices run from 0 to the array length minus 1 and display the array's strings.
		// Wrapping is off, so scrolling stops at both ends.
		mNumberPicker.setMinValue(0);
		mNumberPicker.setMaxValue(str.length - 1);
		mNumberPicker.setDisplayedValues(str);
		mNumberPicker.setWrapSelectorWheel(false);
		// Default for index 0, where the picker starts, so saving without scrolling still stores
		// "1".
		patient.setIs_inheritance("1");
		mNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Maps the picker index to the stored value: 0 gives "1", 1 gives "0", 2 gives
				// "-1". Any further index leaves the previous value in place.
				if (newVal == 0) {
					patient.setIs_inheritance(String.valueOf(1));
				} else if (newVal == 1) {
					patient.setIs_inheritance(String.valueOf(0));
				} else if (newVal == 2) {
					patient.setIs_inheritance(String.valueOf(-1));
				}
			}
		});
	}

	@Override
	protected View createContentView() {
		return LayoutInflater.from(this)
				.inflate(R.layout.activity_file_step7, null, false);
	}

	@OnClick(R.id.button_file_step5_done)
	public void done() {
		//完成建档
		MobclickAgent.onEvent(this, "checkJiankangGouttype");
		// Only saves the patient built up through the steps. Navigation happens later, in
		// dismissDialog.
		mPresenter.savePatient(patient);
	}

	/**
	 * Overrides the base dismissDialog to move on to FileIndexActivity. Its RESULT_OK makes the
	 * previous step finish as well.
	 */
	@Override
	public void dismissDialog() {
		//跳转到主页
		startActivity(FileIndexActivity.createIntent(this));
		setResult(RESULT_OK);
		finish();
	}


	private void setupToolbar() {
		mToolbar.setNavigationIcon(R.mipmap.icon_back);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FileStep7Activity.this.finish();
			}
		});
		TextView tvTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		tvTitle.setText("填写基本资料");
	}


}
