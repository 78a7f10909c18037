/*
 * Lists the forum articles of one class, 21 per page, with pull-down refresh and load-more.
 * loadBbs moves page first, then queues a request tagged with the class name.
 * BbsListResponseListener closes the loading state and hands a "200" response to onBbsLoaded,
 * which replaces or appends rows and decides whether more can load. BbsListErrorListener steps
 * page back after a failed load-more, and onStop cancels pending requests.
 */
package com.altevan.ungout.activity.fmc;

import android.os.Bundle;

import com.altevan.ungout.MyApplication;
import com.altevan.ungout.R;
import com.altevan.ungout.adapter.bbs.BbsListAdapter;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.util.ListParser;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.maxwin.view.XListView;

import com.altevan.ungout.util.ToastUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class BbsListActivity extends BaseFragmentActivity {
	/**
	 * The "0" default is replaced in onCreate by the BBS_TYPE extra, which is null when the extra
	 * is missing.
	 */
	private String bbsType = "0";
	private int page = 1;
	private TitleLayout titleLayout;
	private XListView listView;
	private BbsListAdapter adapter;

	public final void loadBbs(final int action) {

		// page moves before the request: 1 for a refresh, one more for load-more. Example: after a
		// refresh page is 1 and load-more asks for 2; if that fails it goes back to 1, so the next
		// try asks for 2 again.
		if (action == 1) {

			page = 1;
		} else {

			page++;
		}

		String url = String.format(ApiUrls.BBS_LIST_URL,
				bbsType, 21, page);

		 com.a.a.a.m signRequest = new com.a.a.a.m(url, new BbsListResponseListener(this, action),
				 new BbsListErrorListener(this, action), (byte) 0);

		MyApplication.getInstance().addToRequestQueue(signRequest,"BbsListActivity");
	}

	public final void onBbsLoaded(int refreshType, JSONObject json) {
		List bbses = ListParser.parse(json);
		// a full page means there may be more to load
		if (bbses.size() >= 21) {

			// Example: 21 rows keep load-more on, 20 turn it off.
			listView.d(true);
		} else {

			listView.d(false);
		}
		if (refreshType == 1) {

			// A refresh replaces the rows; a load-more appends them.
			adapter.setItems(bbses);
		} else {

			adapter.addItems(bbses);
		}
	}

	public final void finishLoading(int action) {

		// Picks which of two list calls closes the loading state: one for action 1, the other for
		// any other action.
		if (action == 1) {

			listView.t();
		} else {

			listView.u();
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbs_list);

		bbsType = getIntent().getStringExtra("BBS_TYPE");

		titleLayout = (TitleLayout) findViewById(R.id.layoutTitle);
		initTitle(titleLayout);

		listView = (XListView) findViewById(R.id.listView);
		// The first load is a refresh from page 1.
		listView.d(false);
		listView.c(true);
		listView.a(new BbsListRefreshListener(this));

		adapter = new BbsListAdapter(this);
		listView.a(adapter);

		loadBbs(1);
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

	@Override
	protected void onStop() {
		super.onStop();

		MyApplication.getInstance().cancelRequests("BbsListActivity");
	}

	/** A page of articles: shown, or the server's message when it refuses. */
	static final class BbsListResponseListener implements Response.Listener<JSONObject> {

		private final BbsListActivity activity;

		private final int action;

		BbsListResponseListener(BbsListActivity activity, int action) {
			this.activity = activity;
			this.action = action;
		}

		@Override
		public void onResponse(JSONObject json) {
			// The loading state is closed before the status is checked, so it ends for refused
			// answers too.
			activity.finishLoading(action);
			if ("200".equals(json.optString("status"))) {
				activity.onBbsLoaded(action, json);
			} else {
				ToastUtils.showText(activity, json.optString("msg"));
			}
		}
	}

	static final class BbsListErrorListener implements Response.ErrorListener {

		private final BbsListActivity activity;

		private final int action;

		BbsListErrorListener(BbsListActivity activity, int action) {
			this.activity = activity;
			this.action = action;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// Closed first so the loading indicator never stays on after a failure.
			activity.finishLoading(action);
			// A failed load-more keeps its page for the next try.
			if (action != 1) {
				activity.page--;
			}
			ToastUtils.showText(activity, "网络不给力，请稍后再试");
		}
	}

	/** Pull-down reloads page one; reaching the end loads the next page. */
	static final class BbsListRefreshListener implements XListView.IXListViewListener {

		private final BbsListActivity activity;

		BbsListRefreshListener(BbsListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onRefresh() {
			activity.loadBbs(1);
		}

		@Override
		public void onLoadMore() {
			activity.loadBbs(2);
		}
	}
}
