/*
 * Lists the comments the signed-in user has received, one page at a time. loadData fills in the
 * URL pattern with the user id, the word received, the page number and a page size of 21, then
 * appends the user token and runs ReceivedCommLoadTask on the thread-pool executor. The task
 * fetches the JSON through ReceivedPage.get. Back on the main thread, it calls finishLoading and
 * hands the result to ReceivedPage.show, and it raises page by one when show returns true. A
 * pull-down means refreshType 1, which restarts at page 1; a footer load means 2, which asks for
 * the current value of page.
 */
package com.altevan.ungout.activity.fmd;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.adapter.feed.MessageListAdapter;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

import me.maxwin.view.XListView;
import org.json.JSONObject;

public class MyFeedReceivedCommActivity extends BaseFragmentActivity {
	XListView listView;
	MessageListAdapter adapter;
	private ReceivedCommLoadTask loadTask;
	LinearLayout emptyView;
	/**
	 * This is the next page to request. It starts at 1, goes back to 1 on a refresh, and goes up
	 * only when ReceivedPage.show reports true.
	 */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_comm_received);
		
		TitleLayout titleLayout = (TitleLayout) findViewById(R.id.titleLayout);
		initTitle(titleLayout);
		
		emptyView = (LinearLayout) findViewById(R.id.empty_view);

		listView = (XListView) findViewById(R.id.listView);
		listView.d(false);
		listView.c(true);
		listView.a(new ReceivedCommRefreshListener(this));
		adapter = new MessageListAdapter(this);
		adapter.clear();
		listView.a(adapter);

		loadData(1);
	}

	// refreshType 1 reloads from the first page
	public final void loadData(final int refreshType) {
		if (UserSession.currentUser == null) {
			return;
		}
		// Only one load runs at a time; a refresh or load-more that arrives while one is running
		// is dropped.
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			return;
		}
		// For example, after two pages have been shown page is 3: refreshType 2 requests page 3,
		// while refreshType 1 requests page 1.
		if (refreshType == 1) {
			page = 1;
		}
		// The arguments follow the pattern's placeholder order: uid, then the word received, then
		// the page, then the page size 21.
		String targetURL = String.format(ApiUrls.RECEIVED_COMMENT_URL,
				UserSession.currentUser.getUid(), "received", page, 21);
		System.out.println("fffffffffffff:" + targetURL);
		// The token is added with "?", so the formatted URL must not already carry a query string.
		targetURL += "?user_token=" + UserSession.currentUser.getUserToken();
		loadTask = new ReceivedCommLoadTask(this, refreshType);
		// THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting
		// behind them on the default serial executor.
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, targetURL);
	}

	public final void finishLoading(int refreshType) {
		if (refreshType == 1) {
			listView.t();
		} else {
			listView.u();
		}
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

	/** Reads a page of the received comments and shows it. */
	static final class ReceivedCommLoadTask extends AsyncTask<String, Void, JSONObject> {
		private final MyFeedReceivedCommActivity activity;
		private final int refreshType;

		ReceivedCommLoadTask(MyFeedReceivedCommActivity activity, int refreshType) {
			this.activity = activity;
			this.refreshType = refreshType;
		}

		@Override
		protected JSONObject doInBackground(String... urls) {
			return ReceivedPage.get(urls[0]);
		}

		@Override
		protected void onPostExecute(JSONObject json) {
			// The list's loading state is ended before the result is checked, so this happens even
			// when the fetch gave nothing usable.
			activity.finishLoading(refreshType);
			if (ReceivedPage.show(activity, json, refreshType, activity.listView, activity.adapter,
					activity.emptyView)) {
				activity.page++;
			}
		}
	}

	/** Pull-down reloads the first page; the footer loads the next one. */
	static final class ReceivedCommRefreshListener implements XListView.IXListViewListener {
		private final MyFeedReceivedCommActivity activity;

		ReceivedCommRefreshListener(MyFeedReceivedCommActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onRefresh() {
			activity.loadData(1);
		}

		@Override
		public void onLoadMore() {
			activity.loadData(2);
		}
	}
}
