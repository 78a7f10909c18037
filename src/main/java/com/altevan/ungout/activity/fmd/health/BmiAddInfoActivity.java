package com.altevan.ungout.activity.fmd.health;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.util.HealthUtils;
import com.altevan.ungout.view.TitleLayout;
import com.widget.time.HDatePicker;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Adds a BMI record with a date, height and weight; the date defaults to today.
 */
public class BmiAddInfoActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private InputMethodManager inputMethodManager;
	EditText heightEditText, weightEditText;
	TextView dateText;
	AlertDialog dialog;
	private Calendar calendar;
	private SimpleDateFormat dateFormat;

	String dateString;
	Handler handler = new BmiAddHandler(this);

	@Override
	public final void onPrepare() {
		// The checks run in order (date, then height, then weight), and only the first missing
		// field is reported.
		if (TextUtils.isEmpty(dateText.getText())) {
			showToast("日期不能为空");
			return;
		}
		if (TextUtils.isEmpty(heightEditText.getText())) {
			showToast("身高不能为空");
			return;
		}
		if (TextUtils.isEmpty(weightEditText.getText())) {
			showToast("体重不能为空");
			return;
		}
		// Saving runs on a background thread; the results are expected to reach BmiAddHandler.
		new Thread(new SaveBmiRecordTask(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bmi_record_add_edit);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		initTitle((TitleLayout) findViewById(R.id.title));
		findViewById(R.id.bmi_add_record_date_layout).setOnClickListener(this);
		dateText = (TextView) findViewById(R.id.bmi_add_record_date);
		heightEditText = (EditText) findViewById(R.id.bmi_add_record_height);
		weightEditText = (EditText) findViewById(R.id.bmi_add_record_weight);
		heightEditText.addTextChangedListener(new HeightTextWatcher(this));
		weightEditText.addTextChangedListener(new WeightTextWatcher(this));

		calendar = Calendar.getInstance();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		dateString = dateFormat.format(calendar.getTime());
		dateText.setText(dateString);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only the height field's token is used; both fields belong to the same window, so this
		// hides the keyboard for either.
		inputMethodManager.hideSoftInputFromWindow(
				heightEditText.getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bmi_add_record_date_layout) {
			String date = dateText.getText().toString();
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
				dialog = null;
			}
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

			final HDatePicker picker = new HDatePicker(this, window
					.getDecorView());
			// The year range always comes from the calendar set in onCreate, not from the date
			// chosen in the picker.
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			picker.setStartYear(year - 100);
			picker.setEndYear(year);
			// A date that is malformed or fails to parse is ignored, and the picker opens at the
			// calendar date.
			if (!TextUtils.isEmpty(date)) {
				try {
					String[] strs = date.split("-");
					if (strs != null && strs.length > 2) {
						year = Integer.parseInt(strs[0]);
						// Converts the month from one-based text to Calendar's zero-based value,
						// e.g. "05" becomes 4.
						month = Integer.parseInt(strs[1]) - 1;
						day = Integer.parseInt(strs[2]);
					}
				} catch (Exception e) {
				}
			}
			picker.setDate(year, month, day);

			TextView cancel = (TextView) window.findViewById(R.id.cancel);
			TextView submit = (TextView) window.findViewById(R.id.submit);
			cancel.setOnClickListener(new BmiDateCancelClickListener(this));
			submit.setOnClickListener(new BmiDateSubmitClickListener(this,
					picker));

		}
	}

	/** The answer of the save: saved returns RESULT_OK to the list, a refusal is shown. */
	static final class BmiAddHandler extends Handler {
		private final BmiAddInfoActivity activity;

		BmiAddHandler(BmiAddInfoActivity activity) {
			super(Looper.getMainLooper());
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			activity.showToast((String) msg.obj);
			if (msg.what == HealthUtils.MSG_SUCCESS) {
				activity.setResult(RESULT_OK);
				activity.finish();
			}
		}
	}

	static final class BmiDateCancelClickListener implements View.OnClickListener {
		private final BmiAddInfoActivity activity;

		BmiDateCancelClickListener(BmiAddInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.dialog.cancel();
		}
	}

	/** Takes the picked date as the record's date. */
	static final class BmiDateSubmitClickListener implements View.OnClickListener {
		private final BmiAddInfoActivity activity;
		private final HDatePicker picker;

		BmiDateSubmitClickListener(BmiAddInfoActivity activity, HDatePicker picker) {
			this.activity = activity;
			this.picker = picker;
		}

		@Override
		public void onClick(View v) {
			activity.dateString = picker.getDate();
			activity.dateText.setText(activity.dateString);
			activity.dialog.cancel();
		}
	}

	/** Keeps a typed number to one decimal place ("172.55" becomes "172.5"). */
	static class OneDecimalWatcher implements TextWatcher {
		private final EditText field;

		OneDecimalWatcher(EditText field) {
			this.field = field;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			int dot = s.toString().indexOf('.');
			if (dot >= 0 && s.length() - dot - 1 > 1) {
				s.delete(dot + 2, s.length());
			}
		}
	}

	static final class HeightTextWatcher extends OneDecimalWatcher {
		HeightTextWatcher(BmiAddInfoActivity activity) {
			super(activity.heightEditText);
		}
	}

	static final class WeightTextWatcher extends OneDecimalWatcher {
		WeightTextWatcher(BmiAddInfoActivity activity) {
			super(activity.weightEditText);
		}
	}

	/** Sends the record (date, height, weight) and hands the answer to the handler. */
	static final class SaveBmiRecordTask implements Runnable {
		private final BmiAddInfoActivity activity;

		SaveBmiRecordTask(BmiAddInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			Map<String, String> form = new HashMap<String, String>();
			form.put("bimdate", activity.dateString);
			form.put("height", activity.heightEditText.getText().toString());
			form.put("weight", activity.weightEditText.getText().toString());
			JSONObject json = HealthUtils.post(HealthUtils.url("health/bmi/add/%s"), form);
			activity.handler.obtainMessage(HealthUtils.ok(json) ? HealthUtils.MSG_SUCCESS : HealthUtils.MSG_FAILED,
					HealthUtils.message(json)).sendToTarget();
		}
	}
}
