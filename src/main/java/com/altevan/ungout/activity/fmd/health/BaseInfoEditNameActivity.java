/*
 * Edits either the patient name or the contact phone in one screen, chosen by the "edit_type"
 * extra ("1" for phone, anything else for name) and prefilled from "edit_value". onPrepare reads
 * the visible field, rejects empty input with a toast and sends the text through
 * HealthUtils.updateHealthInfo with this screen's handler. EditNameHandler, on the main looper,
 * returns the text as "edit_value_back" with RESULT_OK, which BaseInfoActivity reads. A timer task
 * opens the keyboard shortly after creation, and onPause closes it.
 */
package com.altevan.ungout.activity.fmd.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.util.HealthUtils;
import com.altevan.ungout.view.TitleLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改病患姓名、病患电话
 * 
 * */
public class BaseInfoEditNameActivity extends BaseFragmentActivity {
	EditText nameEditText, phoneEditText;
	private TitleLayout titleLayout;
	String editType;
	private String editValue;
	InputMethodManager inputMethodManager;
	private int requestType;
	/**
	 * Set in onPrepare before the update is sent, so the result handed back is exactly the text
	 * that was sent.
	 */
	String inputValue;

	Handler handler = new EditNameHandler(this);

	@Override
	public final void onPrepare() {
		// Field numbers 5 (phone) and 2 (name) follow the same numbering that
		// BaseInfoActivity.save uses.
		if ("1".equals(editType)) {
			requestType = 5;
			inputValue = phoneEditText.getText().toString();
		} else {
			requestType = 2;
			inputValue = nameEditText.getText().toString();
		}

		// The text is not trimmed, so input made only of spaces passes this check.
		if (TextUtils.isEmpty(inputValue)) {
			if ("1".equals(editType)) {
				showToast("电话不能为空");
			} else {
				showToast("姓名不能为空");
			}
			return;
		}

		HealthUtils.updateHealthInfo(handler,
				requestType, inputValue);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_info_edit_name);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		editType = getIntent().getStringExtra("edit_type");
		editValue = getIntent().getStringExtra("edit_value");

		titleLayout = (TitleLayout) findViewById(R.id.title);
		initTitle(titleLayout);

		nameEditText = (EditText) findViewById(R.id.edit_name);

		phoneEditText = (EditText) findViewById(R.id.edit_phone);

		if ("1".equals(editType)) {
			titleLayout.setTitle("编辑联系电话");
			nameEditText.setVisibility(View.GONE);
			phoneEditText.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(editValue)) {
				phoneEditText.setText(editValue);
				// Puts the cursor after the prefilled text.
				phoneEditText.setSelection(editValue.length());
			}
		} else {
			titleLayout.setTitle("编辑患者姓名");
			nameEditText.setVisibility(View.VISIBLE);
			phoneEditText.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(editValue)) {
				nameEditText.setText(editValue);
				nameEditText.setSelection(editValue.length());
			}
		}
		
		// The 299 ms delay lets the layout settle before focus is requested; the task runs on the
		// Timer's thread.
		new Timer().schedule(new ShowSoftInputTask(this), 299);

	}

	@Override
	protected void onPause() {
		super.onPause();
		if ("1".equals(editType)) {
			inputMethodManager.hideSoftInputFromWindow(
					phoneEditText.getWindowToken(), 0);
		} else {
			inputMethodManager.hideSoftInputFromWindow(
					nameEditText.getWindowToken(), 0);
		}
	}

	/** The answer of the update: the new value goes back to the base info screen, a refusal is shown. */
	static final class EditNameHandler extends Handler {
		private final BaseInfoEditNameActivity activity;

		EditNameHandler(BaseInfoEditNameActivity activity) {
			super(Looper.getMainLooper());
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Any message other than MSG_SUCCESS is taken as a refusal, with its text in msg.obj.
			if (msg.what == HealthUtils.MSG_SUCCESS) {
				activity.setResult(RESULT_OK, new Intent().putExtra("edit_value_back", activity.inputValue));
				activity.finish();
			} else {
				activity.showToast((String) msg.obj);
			}
		}
	}

	/** Opens the keyboard on the visible field (on the main thread). */
	static final class ShowSoftInputTask extends TimerTask {
		private final BaseInfoEditNameActivity activity;

		ShowSoftInputTask(BaseInfoEditNameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Views and the input method may only be touched on the UI thread, so the work is
			// posted back to it.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					EditText field = "1".equals(activity.editType) ? activity.phoneEditText : activity.nameEditText;
					field.requestFocus();
					activity.inputMethodManager.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
				}
			});
		}
	}
}
