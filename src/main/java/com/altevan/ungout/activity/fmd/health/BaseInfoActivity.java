package com.altevan.ungout.activity.fmd.health;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.model.HealthInfo;
import com.altevan.ungout.util.HealthUtils;
import com.altevan.ungout.view.TitleLayout;
import com.widget.time.HDatePicker;
import com.widget.time.HTimePicker;

import java.util.Calendar;

/**
 * Screen for viewing and editing one patient's base info; it does nothing on clicks until a
 * HealthInfo arrives as the "health_obj" extra.
 */
public class BaseInfoActivity extends BaseFragmentActivity
		implements View.OnClickListener {
	HealthInfo healthInfo;
	TextView relationText, goutTypeText, onsetDateText, birthDateText,
			genderText;
	private TextView nameText, phoneText;
	AlertDialog dialog;

	/**
	 * Request code 1 returns a new name and 2 a new phone, both in "edit_value_back"; results that
	 * are not RESULT_OK or carry no data are ignored.
	 */
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		if (arg1 == RESULT_OK) {
			if (arg2 != null) {
				if (arg0 == 1) {
					healthInfo.name = arg2.getStringExtra("edit_value_back");
					nameText.setText(healthInfo.name);
				} else if (arg0 == 2) {
					healthInfo.phone = arg2.getStringExtra("edit_value_back");
					phoneText.setText(healthInfo.phone);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// healthInfo is null when the launching intent had no "health_obj", so every editor is
		// blocked rather than throwing.
		if (healthInfo == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.base_info_relation: {
			// Only one bottom sheet is kept in "dialog"; the previous one is cancelled before a
			// new one replaces it.
			dismissDialog();
			dialog = new AlertDialog.Builder(this).create();
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			// show() must come before the window is sized and given content, because the dialog's
			// window content is set up on first show.
			dialog.show();

			Window window = dialog.getWindow();
			LayoutParams params = window.getAttributes();
			params.width = LayoutParams.MATCH_PARENT;
			params.height = LayoutParams.WRAP_CONTENT;
			window.setAttributes(params);
			window.setGravity(Gravity.BOTTOM);
			window.setContentView(R.layout.base_info_edit_relation);

			window.findViewById(R.id.base_info_dialog_item1).setOnClickListener(
					new RelationSelfClickListener(this));

			window.findViewById(R.id.base_info_dialog_item2).setOnClickListener(
					new RelationRelativeClickListener(this));

			window.findViewById(R.id.base_info_dialog_cancel)
					.setOnClickListener(new RelationCancelClickListener(this));
			break;
		}
		case R.id.base_info_edit_layout_1: {
			Intent intent = new Intent(this, BaseInfoEditNameActivity.class);
			// Edit type "0" makes the editor show the name field; request code 1 routes the result
			// back to the name.
			intent.putExtra("edit_type", "0");
			intent.putExtra("edit_value", healthInfo.name);
			startActivityForResult(intent, 1);
			break;
		}
		case R.id.base_info_gender: {
			dismissDialog();
			dialog = new AlertDialog.Builder(this).create();
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();

			Window window = dialog.getWindow();
			LayoutParams params = window.getAttributes();
			params.width = LayoutParams.MATCH_PARENT;
			params.height = LayoutParams.WRAP_CONTENT;
			window.setAttributes(params);
			window.setGravity(Gravity.BOTTOM);
			window.setContentView(R.layout.base_info_edit_gender);

			window.findViewById(R.id.base_info_dialog_item1).setOnClickListener(
					new GenderMaleClickListener(this));

			window.findViewById(R.id.base_info_dialog_item2).setOnClickListener(
					new GenderFemaleClickListener(this));

			window.findViewById(R.id.base_info_dialog_cancel)
					.setOnClickListener(new GenderCancelClickListener(this));
			break;
		}
		case R.id.base_info_edit_layout_2: {
			showDatePicker(healthInfo.birthDate, "1");
			break;
		}
		case R.id.base_info_edit_layout_3: {
			Intent intent = new Intent(this, BaseInfoEditNameActivity.class);
			// Edit type "1" makes the editor show the phone field; request code 2 routes the
			// result back to the phone.
			intent.putExtra("edit_type", "1");
			intent.putExtra("edit_value", healthInfo.phone);
			startActivityForResult(intent, 2);
			break;
		}

		case R.id.base_info_goutType: {
			dismissDialog();
			dialog = new AlertDialog.Builder(this).create();
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();

			Window window = dialog.getWindow();
			LayoutParams params = window.getAttributes();
			params.width = LayoutParams.MATCH_PARENT;
			params.height = LayoutParams.WRAP_CONTENT;
			// Gravity is set through the params here, which has the same effect as setGravity in
			// the other sheets.
			params.gravity = Gravity.BOTTOM;
			window.setAttributes(params);
			window.setContentView(R.layout.base_info_edit_type);

			final HTimePicker picker = new HTimePicker(this,
					window.getDecorView());
			// The picker starts at the current gout type in its display form, so the stored code
			// must be formatted before it is shown.
			picker.setValue(HealthUtils
					.formatGoutType(healthInfo.goutType));
			picker.initPicker();

			TextView cancel = (TextView) window.findViewById(R.id.cancel);
			TextView submit = (TextView) window.findViewById(R.id.submit);
			cancel.setOnClickListener(new GoutTypeCancelClickListener(this));
			submit.setOnClickListener(new GoutTypeSubmitClickListener(this,
					picker));
			break;
		}

		case R.id.base_info_onsetDate: {
			showDatePicker(healthInfo.onsetDate, "2");
			break;
		}

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_info);

		healthInfo = (HealthInfo) getIntent()
				.getSerializableExtra("health_obj");

		initTitle((TitleLayout) findViewById(R.id.title));
		findViewById(R.id.base_info_relation).setOnClickListener(this);
		findViewById(R.id.base_info_edit_layout_1).setOnClickListener(this);
		findViewById(R.id.base_info_gender).setOnClickListener(this);
		findViewById(R.id.base_info_edit_layout_2).setOnClickListener(this);
		findViewById(R.id.base_info_edit_layout_3).setOnClickListener(this);
		findViewById(R.id.base_info_goutType).setOnClickListener(this);
		findViewById(R.id.base_info_onsetDate).setOnClickListener(this);

		relationText = (TextView) findViewById(R.id.base_info_relation_value);
		nameText = (TextView) findViewById(R.id.base_info_edit_value_1);
		genderText = (TextView) findViewById(R.id.base_info_edit_value_2);
		birthDateText = (TextView) findViewById(R.id.base_info_edit_value_3);
		phoneText = (TextView) findViewById(R.id.base_info_edit_value_4);
		goutTypeText = (TextView) findViewById(R.id.base_info_edit_value_5);
		onsetDateText = (TextView) findViewById(R.id.base_info_edit_value_6);

		// Relation and gender codes other than "0" or "1" leave their text views as the layout
		// default.
		if (healthInfo != null) {
			if ("0".equals(healthInfo.relation)) {
				relationText.setText("本人");
			} else if ("1".equals(healthInfo.relation)) {
				relationText.setText("亲属");
			}
			nameText.setText(healthInfo.name);
			if ("0".equals(healthInfo.gender)) {
				genderText.setText("男");
			} else if ("1".equals(healthInfo.gender)) {
				genderText.setText("女");
			}
			birthDateText.setText(healthInfo.birthDate);
			phoneText.setText(healthInfo.phone);
			onsetDateText.setText(healthInfo.onsetDate);
			goutTypeText.setText(HealthUtils
					.formatGoutType(healthInfo.goutType));
		}
	}

	/***
	 * 
	 * type 1:birth ,2:onsetDate
	 * 
	 * ***/
	private void showDatePicker(String date, final String type) {
		dismissDialog();
		dialog = new AlertDialog.Builder(this).create();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		Window window = dialog.getWindow();
		LayoutParams params = window.getAttributes();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);
		window.setContentView(R.layout.date_picker);

		final HDatePicker picker = new HDatePicker(this, window.getDecorView());
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Selectable years run from 100 years ago up to the current year, e.g. 1925 through 2025.
		picker.setStartYear(year - 100);
		picker.setEndYear(year);
		// Empty, short or non-numeric dates fall back to today; a parse failure is swallowed so
		// the picker still opens.
		if (!TextUtils.isEmpty(date)) {
			try {
				String[] strs = date.split("-");
				if (strs != null && strs.length > 2) {
					year = Integer.parseInt(strs[0]);
					// Calendar months are zero-based, so "1990-03-07" selects month index 2.
					month = Integer.parseInt(strs[1]) - 1;
					day = Integer.parseInt(strs[2]);
				}
			} catch (Exception e) {
			}
		}
		picker.setDate(year, month, day);

		TextView cancel = (TextView) window.findViewById(R.id.cancel);
		TextView submit = (TextView) window.findViewById(R.id.submit);
		cancel.setOnClickListener(new DateCancelClickListener(this));
		submit.setOnClickListener(new DateSubmitClickListener(this, picker,
				type));
	}

	/**
	 * Clears the field only when a dialog was showing; a dismissed dialog stays referenced until
	 * it is replaced.
	 */
	private void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
			dialog = null;
		}
	}

	/** Saves one changed field; the sheet or picker is closed first. */
	final void save(int type, String value) {
		dismissDialog();
		HealthUtils.updateHealthInfo(null, type, value);
	}

	/** Relation sheet: 本人 ("0"). */
	static final class RelationSelfClickListener implements View.OnClickListener {
		private final BaseInfoActivity activity;

		RelationSelfClickListener(BaseInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.healthInfo.relation = "0";
			activity.relationText.setText("本人");
			activity.save(1, "0");
		}
	}

	/** Relation sheet: 亲属 ("1"). */
	static final class RelationRelativeClickListener implements View.OnClickListener {
		private final BaseInfoActivity activity;

		RelationRelativeClickListener(BaseInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.healthInfo.relation = "1";
			activity.relationText.setText("亲属");
			activity.save(1, "1");
		}
	}

	/** Closes a sheet or picker without a change. */
	static class DialogCancelClickListener implements View.OnClickListener {
		final BaseInfoActivity activity;

		DialogCancelClickListener(BaseInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.dismissDialog();
		}
	}

	static final class RelationCancelClickListener extends DialogCancelClickListener {
		RelationCancelClickListener(BaseInfoActivity activity) {
			super(activity);
		}
	}

	/** Gender sheet: 男 ("0"). */
	static final class GenderMaleClickListener implements View.OnClickListener {
		private final BaseInfoActivity activity;

		GenderMaleClickListener(BaseInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.healthInfo.gender = "0";
			activity.genderText.setText("男");
			activity.save(3, "0");
		}
	}

	/** Gender sheet: 女 ("1"). */
	static final class GenderFemaleClickListener implements View.OnClickListener {
		private final BaseInfoActivity activity;

		GenderFemaleClickListener(BaseInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.healthInfo.gender = "1";
			activity.genderText.setText("女");
			activity.save(3, "1");
		}
	}

	static final class GenderCancelClickListener extends DialogCancelClickListener {
		GenderCancelClickListener(BaseInfoActivity activity) {
			super(activity);
		}
	}

	static final class GoutTypeCancelClickListener extends DialogCancelClickListener {
		GoutTypeCancelClickListener(BaseInfoActivity activity) {
			super(activity);
		}
	}

	/** Gout type picker: the picked name is shown, its code kept and saved. */
	static final class GoutTypeSubmitClickListener implements View.OnClickListener {
		private final BaseInfoActivity activity;
		private final HTimePicker picker;

		GoutTypeSubmitClickListener(BaseInfoActivity activity, HTimePicker picker) {
			this.activity = activity;
			this.picker = picker;
		}

		@Override
		public void onClick(View v) {
			String value = picker.getValue();
			activity.healthInfo.goutType = HealthUtils.parseGoutType(value);
			activity.goutTypeText.setText(value);
			activity.save(6, value);
		}
	}

	static final class DateCancelClickListener extends DialogCancelClickListener {
		DateCancelClickListener(BaseInfoActivity activity) {
			super(activity);
		}
	}

	/** Date picker: type "1" is the birth date, "2" the onset (diagnosis) date. */
	static final class DateSubmitClickListener implements View.OnClickListener {
		private final BaseInfoActivity activity;
		private final HDatePicker picker;
		private final String type;

		DateSubmitClickListener(BaseInfoActivity activity, HDatePicker picker, String type) {
			this.activity = activity;
			this.picker = picker;
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			String date = picker.getDate();
			if ("1".equals(type)) {
				activity.healthInfo.birthDate = date;
				activity.birthDateText.setText(date);
				activity.save(4, date);
			} else {
				activity.healthInfo.onsetDate = date;
				activity.onsetDateText.setText(date);
				activity.save(7, date);
			}
		}
	}
}
