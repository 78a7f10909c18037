/*
 * Shows a full-width dialog anchored to the bottom of the screen, offering the qq, wechat, mobile
 * and register buttons from dialog_fast_login. The constructor builds the dialog once and makes
 * this object the click listener of all four buttons, so show can be called repeatedly on one
 * instance. onClick dismisses the dialog and then starts the chosen Activity from the stored
 * activity.
 */
package com.altevan.ungout.presentation.common;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.presentation.authority.LoadingLoginActivity;
import com.altevan.ungout.presentation.authority.LoginActivity;
import com.altevan.ungout.presentation.authority.RegisterActivity;
import com.jess.arms.d.k;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class FastLoginDialog implements View.OnClickListener {
	private Activity activity;
	private MaterialDialog dialog;

	public FastLoginDialog(Activity activity) {
		this.activity = activity;
		dialog = new MaterialDialog.Builder(activity)
				.title(R.string.dialog_fast_login_title)
				.titleColorRes(R.color.textSecondaryDark)
				.customView(R.layout.dialog_fast_login, false)
				.negativeText(R.string.all_cancel)
				.build();
		Window window = dialog.getWindow();
		// Width and gravity are set on the built dialog's window so it spans the screen width and
		// sits at the bottom.
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		window.setGravity(Gravity.BOTTOM);

		// Each ID must exist in dialog_fast_login, or findViewById returns null and this line
		// throws NullPointerException.
		window.findViewById(R.id.button_fast_login_qq).setOnClickListener(this);
		window.findViewById(R.id.button_fast_login_wechat).setOnClickListener(this);
		window.findViewById(R.id.button_fast_login_mobile).setOnClickListener(this);
		window.findViewById(R.id.button_fast_login_register).setOnClickListener(this);
	}

	public void show() {
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		switch (v.getId()){
			case R.id.button_fast_login_qq:
				// The qq path starts a screen only when UMShareAPI reports the SHARE_MEDIA.QQ app
				// installed; otherwise auth_no_qq goes through k.d and k.e and nothing opens.
				if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)){
					Intent intent = LoadingLoginActivity.newIntent(activity,"qq");
					activity.startActivity(intent);
				}else {
					k.e(k.d(R.string.auth_no_qq));
				}
				break;
			case  R.id.button_fast_login_wechat:
				Intent intent = LoadingLoginActivity.newIntent(activity,"weixin");
				activity.startActivity(intent);
				break;
			case  R.id.button_fast_login_mobile:
				Intent  intent1 = LoginActivity.newIntent(activity);
				activity.startActivity(intent1);
				break;
			case  R.id.button_fast_login_register:
				Intent  intent2 = RegisterActivity.getStartIntent(activity);
				activity.startActivity(intent2);
				break;
		}
	}
}
