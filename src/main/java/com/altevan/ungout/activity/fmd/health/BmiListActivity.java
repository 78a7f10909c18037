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
import com.altevan.ungout.adapter.fmd.health.BmiListAdapter;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.model.BmiRecord;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.TitleLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * BMI列表
 */
public class BmiListActivity extends BaseFragmentActivity {
    XListView listView;
    
    BmiListAdapter adapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi_list_old);
        TitleLayout titleLayout = (TitleLayout)findViewById(R.id.common_title_layout);
        initTitle(titleLayout);
        listView = (XListView)findViewById(R.id.mycard_list_view);
        listView.d(false);
        listView.c(true);
        listView.a(new BmiListRefreshListener(this));
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_listheader_view, null);
        TextView addButton = (TextView)footerView.findViewById(R.id.layout_listheader_add_button);
        TextView hintText = (TextView)footerView.findViewById(R.id.layout_listheader_hint_text);
        hintText.setText("推荐BMI大于24的痛友每周测一次体重");
        addButton.setText("＋添加身高体重");
        addButton.setOnClickListener(new BmiAddClickListener(this));
        listView.c(footerView);
        
        adapter = new BmiListAdapter(this);
        listView.a(adapter);
        // The first page is loaded as soon as the list, footer and adapter are in place.
        loadPage(1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any successful return from a child screen reloads from page 1, whatever the request
		// code.
		if (resultCode == Activity.RESULT_OK) {
			loadPage(1);
		}
	}
	
	int pageIndex = 1;
	private BmiListTask task;
	
	/** 加载第几页 */
	public final void loadPage(int page) {
		// A new page is requested only when a user is signed in and no earlier list task is still
		// running, so a second pull or scroll during a load is dropped rather than queued.
		if (UserSession.currentUser != null && (task == null || task.getStatus() != AsyncTask.Status.RUNNING)) {
			// Page 1 resets the page counter; for later pages pageIndex is used as it stands, and
			// this method never advances it.
			if (page == 1) {
				pageIndex = 1;
			}
			String userId = UserSession.currentUser.getUserId();
			// 每页21条
			String getmoreUrl = String.format(ApiUrls.BMI_LIST_URL, userId, pageIndex, 21, UserSession.currentUser.getToken());
			// The task keeps the requested page so the result can end the matching animation
			// through finishLoading.
			task = new BmiListTask(this, page);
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

	static final class BmiAddClickListener implements View.OnClickListener {
		private final BmiListActivity activity;

		BmiAddClickListener(BmiListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.launchActivityForResult(BmiAddInfoActivity.class, 1);
		}
	}

	/** Pull-down reloads page 1; reaching the end loads the next page. */
	static final class BmiListRefreshListener implements XListView.IXListViewListener {
		private final BmiListActivity activity;

		BmiListRefreshListener(BmiListActivity activity) {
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

	/** A page of BMI records, newest first. */
	static final class BmiListTask extends HealthPageTask {
		private final BmiListActivity host;

		BmiListTask(BmiListActivity activity, int page) {
			super(activity, activity.listView, page);
			host = activity;
		}

		@Override
		void finishLoading() {
			host.finishLoading(page);
		}

		@Override
		void show(JSONObject json) {
			List<BmiRecord> records = new ArrayList<BmiRecord>();
			JSONArray rows = json.optJSONArray("data");
			for (int i = 0; rows != null && i < rows.length(); i++) {
				JSONObject row = rows.optJSONObject(i);
				BmiRecord record = new BmiRecord();
				record.id = row.optString("id");
				record.date = row.optString("bim_date");
				record.height = row.optString("height");
				record.weight = row.optString("weight");
				record.bmi = row.optString("bim");
				record.bmiLevel = row.optString("isok");
				records.add(record);
			}
			if (page == 1) {
				host.adapter.setItems(records);
			} else {
				host.adapter.addItems(records);
			}
			host.pageIndex++;
		}
	}
}
