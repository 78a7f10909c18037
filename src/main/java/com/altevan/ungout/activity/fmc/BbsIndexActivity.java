/*
 * Shows the forum's article classes as tabs over a ViewPager, with one ClassPageFragment per
 * class. onCreate makes the pager and the tab layout follow each other, then starts a plain thread
 * running PageLoadRunnable. It fetches the class list through ForumRequests.get and posts the
 * names and fragments as message 1 to PageLoadHandler on the main thread. The handler gives the
 * fragments to the pager adapter and the names to the tabs, and selects the first tab when there
 * is one. onPrepare logs an analytics event and opens the search screen.
 */
package com.altevan.ungout.activity.fmc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.altevan.ungout.R;
import com.altevan.ungout.adapter.RowsAdapter;
import com.altevan.ungout.adapter.TabPagerAdapter;
import com.altevan.ungout.adapter.bbs.BbsListAdapter;
import com.altevan.ungout.bean.BbsItem;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.util.ListParser;
import com.altevan.ungout.view.OnBbsClassSelectListener;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.view.BbsHeadClassLayout;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BbsIndexActivity extends BaseFragmentActivity {

    List pageViews;

	TabPagerAdapter pageAdapter;
    /**
     * The fragments from the last load; an empty list until the handler runs.
     */
    List pages;
	BbsHeadClassLayout bbsHeadClassLayout;
	ViewPager viewPager;

	/**
	 * Created with the activity on the main thread, so its messages are handled there.
	 */
	Handler handler = new PageLoadHandler(this);

	@Override
	public final void onPrepare() {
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

        pages = new ArrayList<>();

		viewPager = (ViewPager) findViewById(R.id.pageViewer);
        viewPager.setAdapter(pageAdapter);
		// Page changes and tab presses drive each other through the two listeners set here.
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

	/** Reads the article classes and makes one page per class; the handler shows them. */
	static final class PageLoadRunnable implements Runnable {

		private final BbsIndexActivity activity;

		PageLoadRunnable(BbsIndexActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Both lists are filled on the worker thread and handed over whole in one message, so
			// the UI never sees a half-built list.
			List<String> names = new ArrayList<String>();
			List<Fragment> fragments = new ArrayList<Fragment>();
			// The call returns its result directly; null counts the same as having no classes.
			JSONObject json = ForumRequests.get(ApiUrls.BBS_CLASS_URL);
			JSONArray classes = json == null ? null : json.optJSONArray("data");
			// No classes: the pager stays empty.
			for (int i = 0; classes != null && i < classes.length(); i++) {
				JSONObject item = classes.optJSONObject(i);
				// Entries that are not objects are skipped for both lists, so names and fragments
				// stay the same length and in step.
				if (item != null) {
					names.add(item.optString("name"));
					fragments.add(ClassPageFragment.newInstance(item.optString("id")));
				}
			}
			// what 1 carries names at index 0 and fragments at index 1; the handler reads them in
			// that order.
			Message message = activity.handler.obtainMessage(1, new Object[]{names, fragments});
			activity.handler.sendMessage(message);
		}
	}

	/** Puts the pages built off the main thread into the pager and their names into the tabs. */
	static final class PageLoadHandler extends Handler {

		private final BbsIndexActivity activity;

		PageLoadHandler(BbsIndexActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Other messages are ignored, and a result that arrives while the activity is
			// finishing is dropped.
			if (msg.what != 1 || activity.isFinishing()) {
				return;
			}
			Object[] result = (Object[]) msg.obj;
			// pages and the adapter receive the same list.
			activity.pages = (List) result[1];
			activity.pageAdapter.setFragments((List<Fragment>) result[1]);
			activity.bbsHeadClassLayout.setItems((List) result[0]);
			// With no classes nothing is selected, so selectItem never gets index 0 of an empty
			// list.
			if (!activity.pages.isEmpty()) {
				activity.bbsHeadClassLayout.selectItem(0);
			}
		}
	}

	/** Swiping to a page marks its class in the tabs. */
	static final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

		private final BbsIndexActivity activity;

		TabPageChangeListener(BbsIndexActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageSelected(int position) {
			activity.bbsHeadClassLayout.selectItem(position);
		}
	}

	/** Pressing a class turns to its page. */
	static final class TabSelectListener implements OnBbsClassSelectListener {

		private final BbsIndexActivity activity;

		TabSelectListener(BbsIndexActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClassSelected(int index) {
			activity.viewPager.setCurrentItem(index);
		}
	}

	/** One class's articles, a page at a time, as BbsListActivity shows them. */
	public static class ClassPageFragment extends ForumRequests.PageFragment<BbsItem> {

		static ClassPageFragment newInstance(String classId) {
			ClassPageFragment fragment = new ClassPageFragment();
			Bundle args = new Bundle();
			// Stored under BBS_TYPE, the same key BbsListActivity reads its class from.
			args.putString("BBS_TYPE", classId);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		RowsAdapter<BbsItem> newAdapter() {
			return new BbsListAdapter(getActivity());
		}

		@Override
		String url(int page) {
			// Without arguments the class id is null, and the null goes into the URL.
			String classId = getArguments() == null ? null : getArguments().getString("BBS_TYPE");
			// Same shape as BbsListActivity's list URL: class id, page size 21, page number.
			return String.format(ApiUrls.BBS_LIST_URL, classId, 21, page);
		}

		@Override
		List<BbsItem> rows(JSONObject json) {
			return ListParser.parse(json);
		}
	}
}
