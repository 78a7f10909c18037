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

public class MyFeedReceivedCommActivity extends BaseFragmentActivity {
	XListView listView;
	MessageListAdapter adapter;
	private ReceivedCommLoadTask loadTask;
	LinearLayout emptyView;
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
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			return;
		}
		if (refreshType == 1) {
			page = 1;
		}
		String targetURL = String.format(ApiUrls.RECEIVED_COMMENT_URL,
				UserSession.currentUser.getUid(), "received", page, 21);
		System.out.println("fffffffffffff:" + targetURL);
		targetURL += "?user_token=" + UserSession.currentUser.getUserToken();
		loadTask = new ReceivedCommLoadTask(this, refreshType);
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

}
