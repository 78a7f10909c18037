/*
 * Shows a topic's feeds in two swipeable tabs. Each tab is a FeedListFragment that pages through
 * the topic's feed URL, and the second tab asks for the hot order. Tab clicks and page swipes both
 * go through selectTab, which recolours the labels and indicators and moves the pager only when it
 * is on another page. The add button opens FeedAddActivity for the topic, or the login prompt when
 * no user is signed in.
 */
package com.altevan.ungout.activity.fmc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.adapter.feed.SearchResultAdapter;
import com.altevan.ungout.bean.FeedDetailInfo;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.adapter.RowsAdapter;
import com.altevan.ungout.adapter.TabPagerAdapter;
import com.altevan.ungout.util.LoginChecker;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子话题
 */
public class FeedTopicActivity extends BaseFragmentActivity implements View.OnClickListener {
	private LoginChecker loginGuard;

	// 获取话题名的ID和参数
	private String topicTitle;
	private String topicId;

	// 按钮布局参数
	private TextView tabTextFirst;
	private TextView tabTextSecond;
	private View tabIndicatorFirst;
	private View tabIndicatorSecond;
	// 标题布局，ViewPager容器
	private TitleLayout titleLayout;
	private ViewPager feedPager;

	/**
	 * 页面切换
	 */
	public final void selectTab(int n) {
		// Both tabs are reset to the plain colours first, so only the selected one stays red. A
		// value other than 0 or 1 leaves both plain.
		tabTextFirst.setTextColor(getResources().getColor(R.color.text_primary_dark));
		tabTextSecond.setTextColor(getResources().getColor(R.color.text_primary_dark));
		tabIndicatorFirst.setBackgroundColor(getResources().getColor(R.color.bg_page));
		tabIndicatorSecond.setBackgroundColor(getResources().getColor(R.color.bg_page));

		if (n == 0) {
			tabTextFirst.setTextColor(getResources().getColor(R.color.bg_red_light));
			tabIndicatorFirst.setBackgroundColor(getResources().getColor(R.color.bg_red_light));
		} else if (n == 1) {
			tabTextSecond.setTextColor(getResources().getColor(R.color.bg_red_light));
			tabIndicatorSecond.setBackgroundColor(getResources().getColor(R.color.bg_red_light));
		}

		// Skipping a page that is already shown matters because setCurrentItem triggers
		// onPageSelected, which calls back into this method.
		if (feedPager.getCurrentItem() != n) {
			feedPager.setCurrentItem(n);
		}
	}

	@Override
	public void onClick(View view) {

		int id = view.getId();
		if (id == R.id.tv_feed_tab_latest) {
			selectTab(0);
		} else if (id == R.id.tv_feed_tab_new) {
			selectTab(1);
		} else if (id == R.id.ib_feed_add) {
			// The event is logged before the login check, so clicks by signed-out users are
			// counted too.
			MobclickAgent.onEvent(getApplicationContext(), "clickNewfeedButton");
			if (UserSession.currentUser == null) {
				loginGuard.showLogin();
				return;
			}
			Intent intent = new Intent(this, FeedAddActivity.class);
			intent.putExtra("topic_id", topicId);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_detail_coffee);
		// 获取活动传递的参数
		topicTitle = getIntent().getStringExtra("topic_title");
		topicId = getIntent().getStringExtra("topic_id");

		// 为操作设置防止登录检查器
		loginGuard = new LoginChecker(this);
		// Request code 100 for the login opened from this screen.
		loginGuard.setRequestCode(100);

		// 贴子添加按钮
		findViewById(R.id.ib_feed_add).setOnClickListener(this);

		// 初始化标题布局
		titleLayout = (TitleLayout) findViewById(R.id.tl_title);
		initTitle(titleLayout);
		titleLayout.setTitle(topicTitle);

		// 按钮布局参数
		tabTextFirst = (TextView) findViewById(R.id.tv_feed_tab_latest);
		tabTextSecond = (TextView) findViewById(R.id.tv_feed_tab_new);
		tabIndicatorFirst = findViewById(R.id.v_feed_indicator_latest);
		tabIndicatorSecond = findViewById(R.id.v_feed_indicator_new);
		tabTextFirst.setOnClickListener(this);
		tabTextSecond.setOnClickListener(this);

		// 帖子话题
		FeedListFragment feed1 = new FeedListFragment();
		Bundle args1 = new Bundle();
		// Both fragments get the same topic and differ only in feed_type.
		args1.putString("topic_id", topicId);
		args1.putString("feed_type", "0");
		feed1.setArguments(args1);

		FeedListFragment feed2 = new FeedListFragment();
		Bundle args2 = new Bundle();
		args2.putString("topic_id", topicId);
		args2.putString("feed_type", "1");
		feed2.setArguments(args2);

		// 适配器实现滑屏切换
		TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		List<Fragment> feedList = new ArrayList<Fragment>();
		feedList.add(feed1);
		feedList.add(feed2);
		pagerAdapter.setFragments(feedList);

		feedPager = (ViewPager) findViewById(R.id.vp_feed_pager);
		feedPager.setAdapter(pagerAdapter);
		// A limit of 1 with two pages keeps both fragments alive while the user switches tabs.
		feedPager.setOffscreenPageLimit(1);
		// Swiping routes through selectTab, so the tab colours follow the pager.
		feedPager.setOnPageChangeListener(new PagePageChangeListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loginGuard.release();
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

	/** Swiping marks the shown tab. */
	static final class PagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

		private final FeedTopicActivity activity;

		PagePageChangeListener(FeedTopicActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageSelected(int position) {
			activity.selectTab(position);
		}
	}

	/**
	 * The topic's feeds a page at a time (arguments topic_id, feed_type: "0" newest first, "1"
	 * the most liked and commented first); a row opens the feed.
	 */
	public static class FeedListFragment extends ForumRequests.PageFragment<FeedDetailInfo> {

		@Override
		RowsAdapter<FeedDetailInfo> newAdapter() {
			return new SearchResultAdapter(getActivity());
		}

		@Override
		String url(int page) {
			// Missing arguments become an empty bundle, so the getString calls return null instead
			// of failing.
			Bundle args = getArguments() == null ? new Bundle() : getArguments();
			// Fills the format with the topic id, the page and a page size of 21. Only feed_type
			// "1" adds ?type=hot; any other value, or none, uses the default order.
			String url = String.format(ApiUrls.TOPIC_FEED_URL, args.getString("topic_id"), page, 21);
			if ("1".equals(args.getString("feed_type"))) {
				url = url + "?type=hot";
			}
			return url;
		}

		@Override
		List<FeedDetailInfo> rows(JSONObject json) {
			// Rows come from the response's data array.
			return ForumRequests.feeds(json.optJSONArray("data"));
		}
	}
}
