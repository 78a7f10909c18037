/*
 * Lists the signed-in user's favorites page by page in an XListView. onCreate wires up
 * PullRefreshListener and a FavoriteListAdapter, loads page 1, and registers
 * FavoriteChangeReceiver for the collect-state broadcast action. loadPage sends a w request whose
 * success and error listeners carry the same tag back. showResult or stopRefresh then use that tag
 * to choose between a fresh first page and an appended next page. Pending requests are cancelled
 * in onStop, and the receiver is unregistered in onDestroy.
 */
package com.altevan.ungout.activity.fmc;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.a.a.a.w;
import com.altevan.ungout.MyApplication;
import com.altevan.ungout.R;
import com.altevan.ungout.adapter.list.FavoriteListAdapter;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.common.util.DialogUtils;
import com.altevan.ungout.util.JsonListParser;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.XListView;

import org.json.JSONObject;

public class MyCollectActivity extends BaseFragmentActivity {
	private XListView listView;
	/**
	 * Holds the number of the last requested page. It starts at 1, a tag-1 load resets it to 1,
	 * and any other tag moves it up by one.
	 */
	private int page = 1;
	FavoriteListAdapter adapter;
	AlertDialog emptyDialog;
	private BroadcastReceiver favoriteReceiver = new FavoriteChangeReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect);
		initTitle((TitleLayout) this.findViewById(R.id.ll_title));
		listView = (XListView) this.findViewById(R.id.lv_collect);
		listView.d(false);
		listView.c(true);
		listView.a(new PullRefreshListener(this));
		adapter = new FavoriteListAdapter(this);
		listView.a(adapter);
		loadPage(1);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.altevan.ungout.change_collent_state");
		registerReceiver(favoriteReceiver, intentFilter);
	}

	/**
	 * Tag 1 means reload from the start, and any other value means fetch the next page. For
	 * example, after a first load page is 1; a load with tag 2 raises it to 2 before the URL is
	 * built from the uid, 21 and 2. With no signed-in user, no request is sent and stopRefresh is
	 * called at once with the same tag.
	 */
	public final void loadPage(int tag) {
		if (UserSession.currentUser == null) {
			stopRefresh(tag);
		} else {
			if (tag == 1) {
				page = 1;
			} else {
				page++;
			}
			// 21 items per page
			String pUrl = String.format(ApiUrls.COLLECT_LIST_URL, UserSession.currentUser.getUid(),
					21, page);
			Map params = new HashMap();
			params.put("pageSize", 21);
			params.put("page", page);
			params.put("uid", UserSession.currentUser.getUid());
			params.put("user_token", UserSession.currentUser.getToken());
			String encodeParams = AppUtils.encodeParams(params);
			w pRequest = new w(pUrl, new LoadPageSuccessListener(this, tag),
					new LoadPageErrorListener(this, tag), encodeParams);
			MyApplication.getInstance().addRequest(pRequest, "MyCollectActivity");
		}
	}

	public final void showResult(int tag, JSONObject pResponse) {
		List list = JsonListParser.parseList(pResponse);
		// Only an empty or null first page opens the dialog offering to go and browse. Later pages
		// that come back empty do not open it.
		if (tag == 1 && (list == null || list.size() == 0)) {
			emptyDialog = DialogUtils.showDialog(this, false, new EmptyDialogGoListener(this),
					new EmptyDialogCancelListener(this), "未收藏任何文章", "", "去看看", "打死不看");
		}
		// A page of 21 or more items, the requested page size, calls d(true). A shorter or null
		// list calls d(false).
		if (list != null && list.size() >= 21) {
			listView.d(true);
		} else {
			listView.d(false);
		}
		if (tag == 1) {
			adapter.replaceData(list);
		} else {
			adapter.appendData(list);
		}
	}

	public final void stopRefresh(int tag) {
		if (tag == 1) {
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// The field is set to null after unregistering, so a second onDestroy skips the call.
			// Any exception thrown by unregisterReceiver is swallowed.
			if (favoriteReceiver != null) {
				this.unregisterReceiver(favoriteReceiver);
				favoriteReceiver = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		MyApplication.getInstance().cancelRequests("MyCollectActivity");
	}
}
