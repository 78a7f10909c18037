package com.altevan.ungout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.altevan.ungout.view.TitleLayout;

public class BaseFragmentActivity extends FragmentActivity {

	/**
	 * Subclasses must still call through to this so the FragmentActivity setup runs.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
	
}
