/*
 * Edits the signed-in user's nickname, sex, birthday and location. onCreate copies
 * UserSession.currentUser into user and fills the form from it. onClick opens a bottom sheet for
 * sex or birthday, starts the password flow, or checks and submits the form. A save sends a w
 * request tagged "MyInfoActivity" only when every field is filled and at least one differs from
 * the stored copy, and UpdateInfoSuccessListener receives the submitted values. onStop cancels
 * requests under that tag.
 */
package com.altevan.ungout.activity.fmc;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.a.w;
import com.altevan.ungout.MyApplication;
import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.bean.UserInfo;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;
import com.widget.time.DatePickerHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class MyInfoActivity extends BaseFragmentActivity implements View.OnClickListener {
	private InputMethodManager inputMethodManager;
	private EditText nicknameInput;
	TextView sexText;
	TextView birthdayText;
	private EditText locationInput;
	private RelativeLayout sexLayout;
	private RelativeLayout birthdayLayout;
	private RelativeLayout locationLayout;
	private RelativeLayout passwordLayout;
	private TextView saveButton;
	UserInfo user;
	/**
	 * sex holds the display label chosen in onCreate. birthday holds the user's raw birthday
	 * string, which the picker code splits on "-" into year, month and day.
	 */
	String sex;
	String birthday;
	AlertDialog dialog;
	AlertDialog loadingDialog;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_my_info_sex:
			AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.setCancelable(true);
			// The dialog is shown before its window is adjusted. The attributes and the custom
			// layout set afterwards make it full width, as tall as its content, and placed at the
			// bottom.
			dialog.show();
			Window window = dialog.getWindow();
			LayoutParams params = window.getAttributes();
			params.width = LayoutParams.MATCH_PARENT;
			params.height = LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.BOTTOM;
			window.setAttributes(params);
			window.setContentView(R.layout.select_sex);
			TextView maleTextView = (TextView) window.findViewById(R.id.tv_male);
			TextView femaleTextView = (TextView) window.findViewById(R.id.tv_female);
			// Only the exact male label highlights the male option. Any other value, including
			// null when no user was loaded, highlights the female option.
			if ("男".equals(sex)) {
				maleTextView.setTextColor(getResources().getColor(R.color.green));
				femaleTextView.setTextColor(getResources().getColor(R.color.gray));
			} else {
				maleTextView.setTextColor(getResources().getColor(R.color.gray));
				femaleTextView.setTextColor(getResources().getColor(R.color.green));
			}
			TextView cancel = (TextView) window.findViewById(R.id.tv_select_cancel);
			cancel.setOnClickListener(new SexCancelListener(this, dialog));
			maleTextView.setOnClickListener(new MaleSelectListener(this, dialog));
			femaleTextView.setOnClickListener(new FemaleSelectListener(this, dialog));
			break;
		case R.id.rl_my_info_birthday:
			AlertDialog dialog1 = new AlertDialog.Builder(this).create();
			dialog1.setCancelable(true);
			dialog1.show();
			Window window1 = dialog1.getWindow();
			LayoutParams params1 = window1.getAttributes();
			params1.width = LayoutParams.MATCH_PARENT;
			params1.height = LayoutParams.WRAP_CONTENT;
			params1.gravity = Gravity.BOTTOM;
			window1.setAttributes(params1);
			window1.setContentView(R.layout.select_date);
			DatePickerHelper pickerHelper = new DatePickerHelper(this, window1.getDecorView());
			Calendar cal = Calendar.getInstance();
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH);
			int day = cal.get(Calendar.DAY_OF_MONTH);
			// The picker offers years from 120 years before the current year up to the current
			// year.
			pickerHelper.setMinYear(year - 120);
			pickerHelper.setMaxYear(year);
			// A stored birthday such as "1980-05-12" replaces today's date: year 1980, month 4
			// because Calendar months count from 0, and day 12. With fewer than three parts the
			// picker starts at today. A parse error is swallowed, and any parts already parsed
			// keep their new values.
			if (!TextUtils.isEmpty(birthday)) {
				try {
					String[] birthdays = birthday.split("-");
					if (birthdays != null && birthdays.length > 2) {
						year = Integer.parseInt(birthdays[0]);
						month = Integer.parseInt(birthdays[1]) - 1;
						day = Integer.parseInt(birthdays[2]);
					}
				} catch (Exception e) {
				}
			}
			pickerHelper.setDate(year, month, day);
			TextView tv_select_date_cancel = (TextView) window1.findViewById(R.id.tv_select_cancel);
			TextView tv_select_date_confirm = (TextView) window1.findViewById(R.id.tv_select_date_confirm);
			tv_select_date_cancel.setOnClickListener(new DateCancelListener(this, dialog1));
			tv_select_date_confirm.setOnClickListener(new DateConfirmListener(this, dialog1, pickerHelper));
			break;
		case R.id.rl_my_info_password:
			AppUtils.startActivity(this, MyUpdPassStep1Activity.class);
			break;
		case R.id.btn_my_info_save:
			// If onCreate found no user, the save button does nothing.
			if (user != null) {
				try {
					String nickname = nicknameInput.getText().toString();
					String ssex = sexText.getText().toString();
					String userSex = "0";
					// The male label maps to "0" and anything else to "1". userSex is therefore
					// never empty, and the empty check below in effect covers only the nickname,
					// birthday and location.
					if ("男".equals(ssex)) {
						userSex = "0";
					} else {
						userSex = "1";
					}
					// This local birthday is read from the text view and hides the field of the
					// same name.
					String birthday = birthdayText.getText().toString();
					String location = locationInput.getText().toString();
					if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(userSex) || TextUtils.isEmpty(birthday)
							|| TextUtils.isEmpty(location)) {
						DialogUtils.showDialog(this, "提示", "昵称,性别,出生日期或所在地不能为空", "确定", null);
					} else {
						// Turns the sex code back into the stored form for comparison: "0" becomes
						// "false" and "1" becomes "true". This matches onCreate, where "false" is
						// shown as the male label. For example, an unchanged profile stored with
						// sex "false" gives userSex "0" and isMale "false", so nothing is sent and
						// the no-changes dialog appears.
						String isMale = "0".equals(userSex) ? "false" : "true";
						if (nickname.equals(user.getNickname()) && isMale.equals(user.getSex())
								&& birthday.equals(user.getBirthday()) && location.equals(user.getLocation())) {
							DialogUtils.showDialog(this, "提示", "未修改任何信息", "确定", null);
						} else {
							loadingDialog = DialogUtils.showDialog(this, "正在提交用户信息，请稍等...");
							// The URL takes its uid from the copy of the user made in onCreate.
							String pUrl = String.format(ApiUrls.UPDATE_USER_URL, user.getUid());
							Map params2 = new HashMap();
							params2.put("user_name", nickname);
							params2.put("user_sex", userSex);
							params2.put("user_birthday", birthday);
							params2.put("user_location", location);
							// Token comes from UserSession.currentUser, not the snapshot; if the
							// user logged out meanwhile this throws and is swallowed below.
							params2.put("user_token", UserSession.currentUser.getToken());
							String encodeParams = AppUtils.encodeParams(params2);
							// The success listener gets the submitted nickname, sex code, birthday
							// and location.
							w pRequest = new w(pUrl,
									new UpdateInfoSuccessListener(this, nickname, userSex, birthday, location),
									new UpdateInfoErrorListener(this), encodeParams);
							MyApplication.getInstance().addRequest(pRequest, "MyInfoActivity");
						}
					}
				} catch (Exception e) {
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_info);
		// The session user is read only once here. Later changes to UserSession.currentUser do not
		// reach user; only the token is read again, at save time.
		user = UserSession.currentUser;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		initTitle((TitleLayout) this.findViewById(R.id.ll_title));
		nicknameInput = (EditText) this.findViewById(R.id.et_my_info_nickname);
		sexText = (TextView) this.findViewById(R.id.tv_my_info_sex);
		birthdayText = (TextView) this.findViewById(R.id.tv_my_info_birthday);
		locationInput = (EditText) this.findViewById(R.id.et_my_info_location);
		sexLayout = (RelativeLayout) this.findViewById(R.id.rl_my_info_sex);
		birthdayLayout = (RelativeLayout) this.findViewById(R.id.rl_my_info_birthday);
		locationLayout = (RelativeLayout) this.findViewById(R.id.rl_my_info_location);
		passwordLayout = (RelativeLayout) this.findViewById(R.id.rl_my_info_password);

		sexLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		locationLayout.setOnClickListener(this);

		saveButton = (TextView) this.findViewById(R.id.btn_my_info_save);
		saveButton.setOnClickListener(this);
		// With no signed-in user, the form stays empty and sex and birthday stay null.
		if (user != null) {
			birthday = user.getBirthday();
			sex = "false".equals(user.getSex()) ? "男" : "女";
			nicknameInput.setText(user.getNickname());
			sexText.setText(sex);
			birthdayText.setText(birthday);
			locationInput.setText(user.getLocation());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		inputMethodManager.hideSoftInputFromWindow(nicknameInput.getWindowToken(), 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// This tag must match the one given to addRequest in the save branch, so that a pending
		// update is cancelled when the screen stops.
		MyApplication.getInstance().cancelRequests("MyInfoActivity");
	}
}
