package com.altevan.ungout.activity.fmc;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.altevan.ungout.R;
import com.altevan.ungout.adapter.TabPagerAdapter;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.util.AppUtils;
import com.altevan.ungout.view.BbsHeadClassLayout;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BbsIndexActivity extends BaseFragmentActivity {

    List pageViews;

	TabPagerAdapter pageAdapter;
    List pages;
	BbsHeadClassLayout bbsHeadClassLayout;
	ViewPager viewPager;

	/**
	 * Receives the pages built by the background thread, since the pager and adapter may only be
	 * changed on the main thread.
	 */
	Handler handler = new PageLoadHandler(this);

	@Override
	public final void onPrepare() {
		// Records the search tap for analytics before opening the search screen.
		MobclickAgent
                .onEvent(getApplicationContext(), "clickZhishiSearch");

		AppUtils.startActivity(this, BbsSearchActivity.class);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbs_index);

        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.layoutTitle);
        initTitle(titleLayout);

        bbsHeadClassLayout = (BbsHeadClassLayout) findViewById(R.id.layoutTab);
		pageAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // Starts empty; the pager shows nothing until the background thread fills it through the
        // handler.
        pages = new ArrayList<>();

		viewPager = (ViewPager) findViewById(R.id.pageViewer);
        // The adapter is attached before the pages exist, so it must tolerate an empty list.
        viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

		bbsHeadClassLayout.setListener(new TabSelectListener(this));

        // the pages are built off the main thread
        new Thread(new PageLoadRunnable(this)).start();
	}

    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    public void onResume() {

        super.onResume();
    }
}
