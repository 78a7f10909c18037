/*
 * Shows the guide as a swipeable pager of five full-screen pictures, one ImageView per page, built
 * by GuidePagerAdapter. The guide closes through goHome, which the back key or a tap on the last
 * page calls; goHome opens the home screen and finishes this activity. onCreate also stores the
 * running app's version name under "version_name" in the private "user" preferences.
 */
package com.altevan.ungout;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.activity.HomeTabActivity;
import com.altevan.ungout.common.util.AppUtils;

/**
 * 引导页面
 */
public class GuideActivity extends BaseFragmentActivity {
	
	private int[] imageIds ={
		R.drawable.guide_01,
		R.drawable.guide_02,
		R.drawable.guide_03,
		R.drawable.guide_04,
		R.drawable.guide_05, 
		};
	
	private GuidePagerAdapter  adapter;
	ViewPager viewPager;
	
	/**
	 * Finishing right after the start keeps the guide out of the back stack, so back on the home
	 * screen does not return here; the fade pair replaces the default transition.
	 */
	public final void goHome(){
		AppUtils.startActivity(this,HomeTabActivity.class); //启动主页面
		 overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		 finish();
	}
	

	/** 
	 * 返回键直接进入主页面 
	 */  
	public void onBackPressed(){
		goHome();
    	return;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		adapter = new GuidePagerAdapter(this,imageIds);
		viewPager.setAdapter(adapter);
		
		// commit writes the preference synchronously, before onCreate returns.
		SharedPreferences pref = getSharedPreferences("user", Context.MODE_PRIVATE);
		String cur_verion_name = AppUtils.getVersionName(this);
		SharedPreferences.Editor localEditor = pref.edit();
		localEditor.putString("version_name", cur_verion_name);
		localEditor.commit();
	}

	/** The guide's pages, one picture each; tapping the last one goes on to the home screen. */
	static final class GuidePagerAdapter extends PagerAdapter {

		private final GuideActivity activity;
		private final int[] imageIds;

		GuidePagerAdapter(GuideActivity activity, int[] imageIds) {
			this.activity = activity;
			this.imageIds = imageIds;
		}

		@Override
		public int getCount() {
			return imageIds.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key object, so an identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView page = new ImageView(activity);
			page.setScaleType(ImageView.ScaleType.CENTER_CROP);
			page.setImageResource(imageIds[position]);
			// Only the final page gets a click listener; its index is imageIds.length - 1, which
			// is 4 for five images.
			if (position == imageIds.length - 1) {
				page.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.goHome();
					}
				});
			}
			container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// object is the ImageView returned by instantiateItem, so it can be removed from the
			// container directly.
			container.removeView((View) object);
		}
	}
}
