/*
 * Shows the user's saved items on three swipeable pages, with a tab strip of text and underline
 * pairs above them. Tab taps and page swipes both go through selectTab: it resets all three tabs
 * to the idle colours, highlights the chosen one, and moves the pager only when it is not already
 * on that page. The swipe listener calls selectTab from onPageSelected, and the current-item check
 * ends the round trip after a tap has moved the pager. The posts page is a PostListFragment given
 * the argument extra_iscollect set to "1".
 */
package com.altevan.ungout.activity.fmd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.adapter.TabPagerAdapter;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private TextView firstTabText;
	private TextView secondTabText;
	private TextView thirdTabText;

	private View firstTabLine;
	private View secondTabLine;
	private View thirdTabLine;

	private ViewPager pager;

	/**
	 * Indices 0, 1 and 2 each highlight one tab. Any other index leaves all three idle but is
	 * still passed on to the pager. This reads pager, so it must not run before onCreate assigns
	 * it.
	 */
	public final void selectTab(int index) {
		firstTabText.setTextColor(getResources().getColor(R.color.subTextTitle));
		secondTabText.setTextColor(getResources()
				.getColor(R.color.subTextTitle));
		thirdTabText.setTextColor(getResources().getColor(R.color.subTextTitle));

		firstTabLine.setBackgroundColor(getResources().getColor(
				R.color.tabLineBg));
		secondTabLine.setBackgroundColor(getResources().getColor(
				R.color.tabLineBg));
		thirdTabLine.setBackgroundColor(getResources().getColor(
				R.color.tabLineBg));

		if (index == 0) {
			firstTabText.setTextColor(getResources().getColor(
					R.color.titleBarBg));
			firstTabLine.setBackgroundColor(getResources().getColor(
					R.color.titleBarBg));
		} else if (index == 1) {
			secondTabText.setTextColor(getResources().getColor(
					R.color.titleBarBg));
			secondTabLine.setBackgroundColor(getResources().getColor(
					R.color.titleBarBg));
		} else if (index == 2) {
			thirdTabText.setTextColor(getResources().getColor(
					R.color.titleBarBg));
			thirdTabLine.setBackgroundColor(getResources().getColor(
					R.color.titleBarBg));

		}

		// For example, a tap on the second tab while on page 0 calls selectTab(1): the colours are
		// set, and the pager moves to 1. onPageSelected(1) then calls selectTab(1) again, which
		// repaints the same colours and stops here because the pager is already at 1.
		if (pager.getCurrentItem() != index) {
			pager.setCurrentItem(index);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.firstTabText) {
			selectTab(0);
		} else if (id == R.id.secondTabText) {
			selectTab(1);
		} else if (id == R.id.thirdTabText) {
			selectTab(2);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_activity);

		TitleLayout titleLayout = (TitleLayout) findViewById(R.id.titleLayout);
		initTitle(titleLayout);

		// TAB
		firstTabText = (TextView) findViewById(R.id.firstTabText);
		secondTabText = (TextView) findViewById(R.id.secondTabText);
		thirdTabText = (TextView) findViewById(R.id.thirdTabText);

		firstTabLine = findViewById(R.id.firstTabLine);
		secondTabLine = findViewById(R.id.secondTabLine);
		thirdTabLine = findViewById(R.id.thirdTabLine);

		firstTabText.setOnClickListener(this);
		secondTabText.setOnClickListener(this);
		thirdTabText.setOnClickListener(this);

		// FRAGMENT
		Fragment foodFragment = new FoodCollectFragment();
		Fragment recipeFragment = new RecipeCollectFragment();
		Fragment postFragment = new PostListFragment();
		Bundle arg = new Bundle();
		arg.putString("extra_iscollect", "1");
		// Only the posts page gets an argument; the food and recipe fragments are created with
		// none.
		postFragment.setArguments(arg);

		TabPagerAdapter adapter = new TabPagerAdapter(
				getSupportFragmentManager());
		List<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(foodFragment);
		fragmentList.add(recipeFragment);
		fragmentList.add(postFragment);
		// The list order sets the page order, and it must match the 0, 1, 2 tab indices used in
		// selectTab and onClick.
		adapter.setFragments(fragmentList);

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// A limit of 2 with three pages keeps every page alive once it has been created, so
		// switching tabs does not rebuild a page.
		pager.setOffscreenPageLimit(2);
		pager.setOnPageChangeListener(new CollectPageChangeListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/** A swipe to another page marks its tab. */
	static final class CollectPageChangeListener implements ViewPager.OnPageChangeListener {
		private final MyCollectActivity activity;

		CollectPageChangeListener(MyCollectActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// The page index is passed as is, so the page order and tab order must stay aligned.
			activity.selectTab(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
