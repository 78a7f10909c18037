package com.altevan.ungout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.LeftClickCallback;
import com.altevan.ungout.view.RightClickCallback;
import com.altevan.ungout.view.TitleLayout;

public class BaseFragmentActivity extends FragmentActivity {

	/**
	 * Subclasses must still call through to this so the FragmentActivity setup runs.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the old request addresses follow the app's one server address setting
		ApiUrls.setBase(WeApplication.apiUrl());
		UserSession.sync(this);
	}

	/**
	 * Re-reads the login, which may have changed on another screen (the login screen among them).
	 */
	@Override
	protected void onResume() {
		super.onResume();
		UserSession.sync(this);
	}
	
	/**
	 * Empty hook; subclasses override it when they need it.
	 */
	public void  onPrepare(){
		
	}
	
	public final void  initTitle(TitleLayout mTitle){
		// A screen without a title bar passes null, and no listeners are set.
		if(mTitle != null){
			mTitle.setOnLeftClickListener(new TitleLeftClickListener(this));
			mTitle.setOnRightClickListener(new TitleRightClickListener(this));
		}
	}
	
	public final void launchActivityForResult(Class<?> cls,int requestCode){
		Intent intent = new Intent();
		intent.setClass(this, cls);
		startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Short toast shown on this activity's context.
	 */
	public final void showToast(String text){
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/** The title bar's back view: leaves the screen. */
	static final class TitleLeftClickListener implements LeftClickCallback {
		private final BaseFragmentActivity activity;

		TitleLeftClickListener(BaseFragmentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onLeftClick() {
			activity.onBackPressed();
		}
	}

	/** The title bar's right text or icon: the screen's onPrepare (e.g. sharing the page). */
	static final class TitleRightClickListener implements RightClickCallback {
		private final BaseFragmentActivity activity;

		TitleRightClickListener(BaseFragmentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onRightClick() {
			activity.onPrepare();
		}
	}
}
