/*
 * Shows the signed-in user's profile and lets each item be changed. Nickname and location go
 * through MyInfoEditNameActivity and come back through onActivityResult. Gender and birthday are
 * picked in bottom dialogs and sent with UserSession.updateProfile. The avatar comes from a photo,
 * is edited in ImgEditActivity and is uploaded on a background thread. The upload task and the
 * updateProfile calls all report to one handler, which on success takes UserSession.currentUser as
 * the new userInfo and redraws the screen with updateUserInfo; onResume also redraws from userInfo
 * every time.
 */
package com.altevan.ungout.activity.fmd;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.os.Message;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.bean.UserInfo;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.image.ImageLoader;
import com.altevan.ungout.image.ImageLoaderProvider;
import com.altevan.ungout.pic.ImgEditActivity;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.util.PhotoUtils;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.CircleImageView;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;
import com.widget.time.DateWheelPicker;

import org.json.JSONObject;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class MyInfoActivity extends BaseFragmentActivity implements View.OnClickListener {
	/**
	 * 编辑昵称、所在地
	 */
	private TextView nameView;
	/**
	 * Shows userInfo's location; the location button opens the editor with request code 2, and the
	 * returned value is written here directly.
	 */
	private TextView locationView;
	/**
	 * 编辑头像
	 */
	private CircleImageView avatarView;
	/**
	 * 编辑性别
	 */
	TextView genderView;
	/**
	 * 编辑生日
	 */
	TextView birthdayView;
	/**
	 * 编辑手机号码
	 */
	private TextView mobileView;
	private TextView submitView;

	/**
	 * Profile being shown: the session user from onCreate, replaced by the session user again
	 * whenever the handler reports success. When it is null, updateUserInfo draws nothing and the
	 * nickname, location and mobile rows ignore taps.
	 */
	UserInfo userInfo;

	private InputMethodManager inputMethodManager;
	private RelativeLayout avatarLayout, mobileLayout, genderLayout, birthdayLayout, passwordLayout;
	private ImageLoader imageLoader;

	/**
	 * 修改性别
	 */
	String gender;
	/**
	 * 修改生日
	 */
	String birthday;

	/**
	 * Loading dialog of the avatar upload; the handler passes it to AccountRequests.dismiss on
	 * every message it gets, including results of gender and birthday changes.
	 */
	AlertDialog dialog;

	/**
	 * Target file for a new avatar photo in ApiUrls.IMAGE_DIR. It is set only on an avatar tap
	 * while external storage is mounted, and result code 10 checks it for null.
	 */
	private File imageFile = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_info);
		// Only the reference is taken here; the views are filled in onResume, which always follows
		// onCreate.
		userInfo = UserSession.currentUser;
		imageLoader = ImageLoaderProvider.getInstance().getImageLoader(this);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		initTitle(titleLayout);

		avatarView = (CircleImageView) findViewById(R.id.akn_user_avatar);
		nameView = (TextView) findViewById(R.id.akn_user_name);
		mobileView = (TextView) findViewById(R.id.akn_user_mobile);
		genderView = (TextView) findViewById(R.id.akn_user_gender);
		birthdayView = (TextView) findViewById(R.id.akn_user_bday);
		locationView = (TextView) findViewById(R.id.amature_edit_info_location);

		// Nickname and location listen on their buttons, the other rows on their whole layouts;
		// every click lands in onClick, which switches on the view id.
		findViewById(R.id.akn_btn_name).setOnClickListener(this);
		findViewById(R.id.amature_edit_info_btn_location).setOnClickListener(this);
		avatarLayout = (RelativeLayout) findViewById(R.id.akn_re_avatar);
		mobileLayout = (RelativeLayout) findViewById(R.id.akn_re_mobile);
		genderLayout = (RelativeLayout) findViewById(R.id.akn_re_gender);
		birthdayLayout = (RelativeLayout) findViewById(R.id.akn_re_bday);
		passwordLayout = (RelativeLayout) findViewById(R.id.akn_re_password);
		avatarLayout.setOnClickListener(this);
		mobileLayout.setOnClickListener(this);
		genderLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		submitView = (TextView) findViewById(R.id.title_btn_right);
		submitView.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause in onPause so the analytics library sees this page's
		// start and end.
		MobclickAgent.onResume(this);
		// Redrawing on each resume makes the screen show userInfo again after returning from any
		// editor or sub-screen.
		updateUserInfo();
	}

	/**
	 * Built as a field, so on the UI thread and bound to its looper. The upload thread and
	 * UserSession.updateProfile post here, which moves all view updates back to the UI thread.
	 */
	Handler handler = new MyInfoHandler(this);

	/**
	 * Copies userInfo into the views and into the gender and birthday fields that the two pickers
	 * read. The avatar URL is read from UserSession.currentUser, not userInfo, and an empty URL
	 * shows avatar_default.
	 */
	public final void updateUserInfo() {
		if (userInfo != null) {
			if (!TextUtils.isEmpty(UserSession.currentUser.getAvatarUrl())) {
				imageLoader.display(UserSession.currentUser.getAvatarUrl(), avatarView);
			} else {
				avatarView.setImageResource(R.drawable.avatar_default);
			}
			birthday = userInfo.getBirthday();
			String gender0 = userInfo.getGender();
			// Only the exact string "false" shows 男; any other value, null included, shows 女. This
			// text also decides which option the gender dialog highlights.
			gender = "false".equals(gender0) ? "男" : "女";
			nameView.setText(userInfo.getNickname());
			// Null or empty mobile shows 未绑定. The mobile row uses the same test to choose between
			// the bind and update screens.
			if (userInfo.getMobile() == null || "".equals(userInfo.getMobile())) {
				mobileView.setText("未绑定");
			} else {
				mobileView.setText(userInfo.getMobile());
			}
			genderView.setText(gender);
			birthdayView.setText(birthday);
			locationView.setText(userInfo.getLocation());
			// The password row is shown only when the login type is "self", compared ignoring
			// case; any other type, or null, hides it.
			if ("self".equalsIgnoreCase(userInfo.getLoginType())) {
				passwordLayout.setVisibility(View.VISIBLE);
			} else {
				passwordLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Any view's window token identifies this window, so this closes a keyboard left open
		// before the page leaves the foreground.
		inputMethodManager.hideSoftInputFromWindow(nameView.getWindowToken(), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK, so cancelled or failed results are ignored for every request
		// code.
		if (resultCode == -1) {
			// Codes 1 and 2 are the nickname and location editors. Each returns the saved text in
			// edit_value_back, which is put into both userInfo and the row, so no reload is
			// needed.
			if (requestCode == 1) {
				if (data != null) {
					String trim = data.getStringExtra("edit_value_back");
					userInfo.setNickname(trim);
					nameView.setText(trim);
				}
			} else if (requestCode == 2) {
				if (data != null) {
					String trim = data.getStringExtra("edit_value_back");
					userInfo.setLocation(trim);
					locationView.setText(trim);
				}
			} else if (requestCode == 10) {
				// Code 10 relies on the file chosen at the avatar tap; when no file was ever set,
				// nothing is edited or uploaded.
				if (imageFile == null) {
					return;
				}
				Intent intent = new Intent();
				intent.setClass(this, ImgEditActivity.class);
				intent.putExtra("extra_image_path", imageFile.getPath());
				// Both photo sources go to the editor under code 11, so the edited result is
				// handled in one place.
				startActivityForResult(intent, 11);
			} else if (requestCode == 12) {
				if (data == null) {
					return;
				}
				// Code 12 brings an image path in extra_image_path, which is passed to the editor
				// unchanged.
				Intent intent = new Intent();
				intent.setClass(this, ImgEditActivity.class);
				intent.putExtra("extra_image_path",
						data.getStringExtra("extra_image_path"));
				startActivityForResult(intent, 11);
			} else if (requestCode == 11) {
				if (data == null) {
					return;
				}
				// The editor answers under extra_image_name, a different key from the one it was
				// given.
				String imagePath = data.getStringExtra("extra_image_name");
				File file = new File(imagePath);
				// Nothing is uploaded without a signed-in user, because the task reads the user's
				// token and id from the session.
				if (UserSession.currentUser == null) {
					return;
				}
				// The dialog is assigned before the thread starts, so it is already in the field
				// when the result message reaches the handler.
				dialog = DialogUtils.showLoadingDialog(this, "正在提交用户头像，请稍等...");
				// Network work runs off the UI thread; the result comes back only through handler.
				new Thread(new AvatarUploadTask(this, file)).start();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.title_btn_right:
			break;
		case R.id.akn_re_avatar:// 更新头像
			// 判断是否挂载了SD卡
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				PhotoUtils.ensureImageDir();
				// The name is the current time in milliseconds plus ".JPG", so each tap names a
				// new file.
				String fileName = ApiUrls.IMAGE_DIR + File.separator + String.valueOf(System.currentTimeMillis()) + ".JPG";
				imageFile = new File(fileName);
			}
			// When storage is not mounted, imageFile keeps whatever it held before, null if it was
			// never set, and is passed to the picker as it is.
			PhotoUtils.showPhotoPicker(this, imageFile, "1");
			break;
		case R.id.akn_btn_name:// 修改昵称
			if(userInfo == null) {
				return;
			}
			// Nickname and location share one editor: edit_type "0" or "1" picks the field,
			// edit_value pre-fills it, and request codes 1 and 2 tell the results apart.
			Intent intent0 = new Intent(this, MyInfoEditNameActivity.class);
			intent0.putExtra("edit_type", "0");
			intent0.putExtra("edit_value", userInfo.getNickname());
			startActivityForResult(intent0, 1);
			break;
		case R.id.amature_edit_info_btn_location:// 修改所在地
			if(userInfo == null) {
				return;
			}
			Intent intent1 = new Intent(this, MyInfoEditNameActivity.class);
			intent1.putExtra("edit_type", "1");
			intent1.putExtra("edit_value", userInfo.getLocation());
			startActivityForResult(intent1, 2);
			break;
		case R.id.akn_re_mobile:
			if(userInfo == null) {
				return;
			}
			// No mobile yet means binding one; otherwise the update screen opens.
			if (userInfo.getMobile() == null || "".equals(userInfo.getMobile())) {
				startActivity(MyMobileBindActivity.createIntent(this, false));
			} else {
				startActivity(MyMobileUpdateActivity.createIntent(this));
			}
			break;
		case R.id.akn_re_gender:// 修改性别
			// Bottom sheet for gender. show() runs first so the AlertDialog has built its own
			// content. The window is then stretched to full width, pinned to the bottom and given
			// the custom layout. Content set before show() would be replaced when the dialog
			// creates itself.
			final AlertDialog dialog04 = new AlertDialog.Builder(this).create();
			dialog04.setCancelable(true);
			dialog04.show();
			Window window04 = dialog04.getWindow();
			WindowManager.LayoutParams lp04 = window04.getAttributes();
			lp04.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
			lp04.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
			lp04.gravity = Gravity.BOTTOM;
			window04.setAttributes(lp04);
			window04.setContentView(R.layout.date_selector_choose_gender);
			final TextView male04 = (TextView) window04.findViewById(R.id.select_gender_male);
			final TextView female04 = (TextView) window04.findViewById(R.id.select_gender_female);
			final TextView cancel04 = (TextView) window04.findViewById(R.id.tv_cancel);
			// The current choice is orange and the other black. gender stays null until
			// updateUserInfo has run with a user, and then 女 is highlighted.
			if ("男".equals(gender)) {
				male04.setTextColor(getResources().getColor(R.color.orange_light));
				female04.setTextColor(getResources().getColor(R.color.account_black));
			} else {
				male04.setTextColor(getResources().getColor(R.color.account_black));
				female04.setTextColor(getResources().getColor(R.color.orange_light));
			}
			// Cancel only closes the sheet. Male and female close it and send "0" or "1" as
			// profile item 2.
			cancel04.setOnClickListener(new GenderCancelListener(this, dialog04));
			male04.setOnClickListener(new MaleSelectListener(this, dialog04));
			female04.setOnClickListener(new FemaleSelectListener(this, dialog04));
			break;
		case R.id.akn_re_bday:// 修改生日
			// Same bottom-sheet setup as the gender dialog, with the date wheel layout.
			final AlertDialog dialog05 = new AlertDialog.Builder(this).create();
			dialog05.setCancelable(true);
			dialog05.show();
			Window window05 = dialog05.getWindow();
			WindowManager.LayoutParams lp5 = window05.getAttributes();
			lp5.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
			lp5.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
			lp5.gravity = Gravity.BOTTOM;
			window05.setAttributes(lp5);
			window05.setContentView(R.layout.date_selector);
			DateWheelPicker picker = new DateWheelPicker(this, window05.getDecorView());
			Calendar t = Calendar.getInstance();
			int mCurYear = t.get(Calendar.YEAR);
			int mCurMonth = t.get(Calendar.MONTH);
			int mCurDay = t.get(Calendar.DAY_OF_MONTH);
			// With current year Y, the wheels run from Y minus 120 through Y.
			picker.setStartYear(mCurYear - 120);
			picker.setEndYear(mCurYear);
			// The picker starts at today unless the stored birthday parses.
			int year = mCurYear;
			int month = mCurMonth;
			int dayOfMonth = mCurDay;
			try {
				// Expects yyyy-MM-dd: "1990-05-12" splits into three parts, giving year 1990,
				// month 4 (Calendar months start at 0) and day 12. Fewer than three parts keeps
				// today. A part that fails to parse jumps to the empty catch, so fields already
				// set stay and the rest keep today's values.
				if (!TextUtils.isEmpty(birthday)) {
					String[] b = birthday.split("-");
					if (b != null) {
						if (b.length > 2) {
							year = Integer.parseInt(b[0]);// 年
							month = Integer.parseInt(b[1]) - 1;// 月
							dayOfMonth = Integer.parseInt(b[2]);// 日
						}
					}
				}
			} catch (Exception e5) {
			}
			picker.setDate(year, month, dayOfMonth);
			TextView tv_cancel = (TextView) window05.findViewById(R.id.tv_cancel);
			TextView tv_ok = (TextView) window05.findViewById(R.id.tv_ok);
			tv_cancel.setOnClickListener(new BirthdayCancelListener(this, dialog05));
			// OK sends the wheel's date as profile item 3; the value is read when OK is tapped,
			// not when the dialog opens.
			tv_ok.setOnClickListener(new BirthdayConfirmListener(this, dialog05, picker));
			break;
		case R.id.akn_re_password:// 修改密码
			// The password row opens the same first step that the login screen uses for a
			// forgotten password.
			AppUtils.startActivity(this, MyUpdPassStep1Activity.class);
			break;
		}
	}

    /** 资料改好了（what 1）按新的会话重新显示；没改成（what 0）说原因 */
    static final class MyInfoHandler extends Handler {
        private final MyInfoActivity activity;

        MyInfoHandler(MyInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message closes the upload dialog first, whether it came from the avatar upload
            // or from a gender or birthday change.
            AccountRequests.dismiss(activity.dialog);
            // On success the session user becomes userInfo before the redraw, so the screen shows
            // what the session now holds.
            if (msg.what == 1) {
                activity.userInfo = UserSession.currentUser;
                activity.updateUserInfo();
            } else {
                // msg.obj carries the error text; String.valueOf shows a missing one as "null".
                activity.showToast(String.valueOf(msg.obj));
            }
        }
    }

    /** 上传裁好的头像（在后台线程里）；服务器给回的用户成为登录用户 */
    static final class AvatarUploadTask implements Runnable {
        private final MyInfoActivity activity;
        private final File file;

        AvatarUploadTask(MyInfoActivity activity, File file) {
            this.activity = activity;
            this.file = file;
        }

        @Override
        public void run() {
            // The form holds only user_token; the image goes as a separate argument to the upload.
            Map<String, String> form = new HashMap<String, String>();
            form.put("user_token", UserSession.currentUser.getUserToken());
            // A blocking call, so it must stay on this background thread. The user id is formatted
            // into AVATAR_URL.
            JSONObject response = AccountRequests.upload(
                    String.format(ApiUrls.AVATAR_URL, UserSession.currentUser.getUserId()), form, file);
            // No reply at all is reported with the network-failure string resource.
            if (response == null) {
                activity.handler.sendMessage(Message.obtain(activity.handler, 0,
                        activity.getString(R.string.error_net_failed)));
            } else if (UserSession.signIn(activity, response)) {
                // Only what 1 is sent, because the handler reads the new user from the session
                // itself.
                activity.handler.sendEmptyMessage(1);
            } else {
                // Rejected reply: the server's msg field is shown, and optString gives an empty
                // string if it is missing.
                activity.handler.sendMessage(Message.obtain(activity.handler, 0, response.optString("msg")));
            }
        }
    }

    /** 性别、生日框的“取消”：只关掉框 */
    static class DialogCancelListener implements View.OnClickListener {
        private final AlertDialog dialog;

        DialogCancelListener(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Cancel of the gender sheet; behaves exactly as DialogCancelListener.
     */
    static final class GenderCancelListener extends DialogCancelListener {
        GenderCancelListener(MyInfoActivity activity, AlertDialog dialog) {
            super(dialog);
        }
    }

    /** 框里选好了：关掉框，服务器上改这一项（apiType 2 性别，3 生日），新值由 value() 给出 */
    abstract static class ProfileChoiceListener implements View.OnClickListener {
        private final MyInfoActivity activity;
        private final AlertDialog dialog;
        /**
         * Profile item code passed to UserSession.updateProfile: 2 for gender, 3 for birthday
         * here, while the edit screen uses 1 for nickname and 4 for location.
         */
        private final int apiType;

        ProfileChoiceListener(MyInfoActivity activity, AlertDialog dialog, int apiType) {
            this.activity = activity;
            this.dialog = dialog;
            this.apiType = apiType;
        }

        /**
         * Read inside onClick, so a subclass can return state as it is at tap time.
         */
        abstract String value();

        @Override
        public void onClick(View v) {
            // The sheet closes at once; the server's answer arrives later through
            // activity.handler, which redraws on success or shows the error text.
            dialog.dismiss();
            UserSession.updateProfile(activity.handler, apiType, value());
        }
    }

    /** 选了男（"0"） */
    static final class MaleSelectListener extends ProfileChoiceListener {
        MaleSelectListener(MyInfoActivity activity, AlertDialog dialog) {
            super(activity, dialog, 2);
        }

        @Override
        String value() {
            return "0";
        }
    }

    /** 选了女（"1"） */
    static final class FemaleSelectListener extends ProfileChoiceListener {
        FemaleSelectListener(MyInfoActivity activity, AlertDialog dialog) {
            super(activity, dialog, 2);
        }

        @Override
        String value() {
            return "1";
        }
    }

    /**
     * Cancel of the birthday sheet; behaves exactly as DialogCancelListener.
     */
    static final class BirthdayCancelListener extends DialogCancelListener {
        BirthdayCancelListener(MyInfoActivity activity, AlertDialog dialog) {
            super(dialog);
        }
    }

    /** 选好生日（yyyy-MM-dd） */
    static final class BirthdayConfirmListener extends ProfileChoiceListener {
        private final DateWheelPicker picker;

        BirthdayConfirmListener(MyInfoActivity activity, AlertDialog dialog, DateWheelPicker picker) {
            super(activity, dialog, 3);
            this.picker = picker;
        }

        @Override
        String value() {
            return picker.getDate();
        }
    }
}
