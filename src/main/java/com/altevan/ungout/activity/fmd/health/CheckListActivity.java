package com.altevan.ungout.activity.fmd.health;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.adapter.fmd.health.CheckListAdapter;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.model.CheckRecord;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * 检查单列表
 */
public class CheckListActivity extends BaseFragmentActivity {
    XListView listView;
    
    CheckListAdapter adapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_list);
        TitleLayout titleLayout = (TitleLayout)findViewById(R.id.common_title_layout);
        initTitle(titleLayout);
        listView = (XListView)findViewById(R.id.mycard_list_view);
        listView.d(false);
        listView.c(true);
        listView.a(new CheckListRefreshListener(this));
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_listheader_view, null);
        TextView addButton = (TextView)footerView.findViewById(R.id.layout_listheader_add_button);
        TextView hintText = (TextView)footerView.findViewById(R.id.layout_listheader_hint_text);
        hintText.setText("推荐2-3个月做一次检查");
        addButton.setText("＋检查单照片");
        addButton.setOnClickListener(new CheckAddClickListener(this));
        listView.c(footerView);
        adapter = new CheckListAdapter(this);
        listView.a(adapter);
        loadPage(1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any successful return from a child screen reloads from page 1.
		if (resultCode == Activity.RESULT_OK) {
			loadPage(1);
		}
	}
	
	int pageIndex = 1;
	private CheckListTask task;
	
	/** 加载第几页 */
	public final void loadPage(int page) {
		// A new page is requested only when a user is signed in and no earlier list task is still
		// running, so overlapping loads are dropped.
		if (UserSession.currentUser != null && (task == null || task.getStatus() != AsyncTask.Status.RUNNING)) {
			// Page 1 resets the page counter; this method never advances it for later pages.
			if (page == 1) {
				pageIndex = 1;
			}
			String userId = UserSession.currentUser.getUserId();
			// 每页21条
			String getmoreUrl = String.format(ApiUrls.CHECK_LIST_URL, userId, pageIndex, 21, UserSession.currentUser.getToken());
			task = new CheckListTask(this, page);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getmoreUrl);
		}
	}
	
	/** 结束刷新或加载更多的动画 */
	public final void finishLoading(int page) {
		// Page 1 is the refresh path; any other page value is treated as a load-more.
		if (page == 1) {
			listView.t();
		} else {
			listView.u();
		}
	}

	static final class CheckAddClickListener implements View.OnClickListener {
		private final CheckListActivity activity;

		CheckAddClickListener(CheckListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.launchActivityForResult(CheckAddInfoActivity.class, 1);
		}
	}

	/** Pull-down reloads page 1; reaching the end loads the next page. */
	static final class CheckListRefreshListener implements XListView.IXListViewListener {
		private final CheckListActivity activity;

		CheckListRefreshListener(CheckListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onRefresh() {
			activity.loadPage(1);
		}

		@Override
		public void onLoadMore() {
			activity.loadPage(2);
		}
	}

	/** A page of check days, newest first: each day with its photos. */
	static final class CheckListTask extends HealthPageTask {
		private final CheckListActivity host;

		CheckListTask(CheckListActivity activity, int page) {
			super(activity, activity.listView, page);
			host = activity;
		}

		@Override
		void finishLoading() {
			host.finishLoading(page);
		}

		@Override
		void show(JSONObject json) {
			List<CheckRecord> records = new ArrayList<CheckRecord>();
			JSONObject days = json.optJSONObject("data");
			JSONArray dates = days == null ? null : days.names();
			for (int i = 0; dates != null && i < dates.length(); i++) {
				CheckRecord record = new CheckRecord();
				record.date = dates.optString(i);
				JSONArray images = days.optJSONArray(record.date);
				for (int j = 0; images != null && j < images.length(); j++) {
					record.pictures.add(images.optJSONObject(j).optString("image"));
				}
				records.add(record);
			}
			// the server sends the days newest first; names() keeps no order
			Collections.sort(records, new Comparator<CheckRecord>() {
				@Override
				public int compare(CheckRecord a, CheckRecord b) {
					return b.date.compareTo(a.date);
				}
			});
			if (page == 1) {
				host.adapter.setItems(records);
			} else {
				host.adapter.addItems(records);
			}
			host.pageIndex++;
		}
	}
}
