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
import com.altevan.ungout.adapter.fmd.health.HealthListAdapter;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.model.HealthDetail;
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
 * 某一栏目的健康数据列表
 */
public class HealthListActivity extends BaseFragmentActivity {
	
	String columnId;
	String title;
	
    TitleLayout titleLayout;
    
    XListView listView;
    
    TextView addButton;
    
    TextView hintText;
    
    HealthListAdapter adapter;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_record_old);
		// column_id drives both the adapter and the list URL; the title and button text are set
		// later by showColumnInfo once itemName is known.
		columnId = getIntent().getStringExtra("column_id");
        titleLayout = (TitleLayout)findViewById(R.id.common_title_layout);
        initTitle(titleLayout);
		listView = (XListView)findViewById(R.id.mycard_list_view);
		listView.d(false);
		listView.c(true);
		listView.a(new HealthListRefreshListener(this));
		Activity activity = this;
		View footerView = LayoutInflater.from(activity).inflate(
		        R.layout.layout_listheader_view, null);
		addButton = (TextView)footerView.findViewById(R.id.layout_listheader_add_button);
		hintText = (TextView)footerView.findViewById(R.id.layout_listheader_hint_text);
		addButton.setOnClickListener(new HealthAddClickListener(this));
		listView.c(footerView);
		adapter = new HealthListAdapter(this, columnId);
		listView.a(adapter);
		loadPage(1);
	}
	
	/** 按栏目名称更新标题和添加按钮 */
	static void showColumnInfo(HealthListActivity activity) {
		// itemName starts as "", so before the column loads the button reads "＋添加数据".
		activity.addButton.setText("＋添加" + activity.itemName + "数据");
		activity.hintText.setText(activity.title);
		activity.titleLayout.setTitle(activity.itemName);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			loadPage(1);
		}
	}
	
	int pageIndex = 1;
	String itemName = "";
	
	private HealthListTask task;
	
	/** 加载第几页 */
	public final void loadPage(int page) {
		// A new page is requested only when signed in and no list task is running; overlapping
		// requests are dropped.
		if (UserSession.currentUser != null && (task == null || task.getStatus() != AsyncTask.Status.RUNNING)) {
			if (page == 1) {
				pageIndex = 1;
			}
			String userId = UserSession.currentUser.getUserId();
			// 每页21条
			String getmoreUrl = String.format(ApiUrls.HEALTH_LIST_URL, userId, columnId, pageIndex, 21, UserSession.currentUser.getToken());
			task = new HealthListTask(this, page);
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
	

	/** Adds a value of this column (HealthAddInfoActivity with the column's id and name). */
	static final class HealthAddClickListener implements View.OnClickListener {
		private final HealthListActivity activity;

		HealthAddClickListener(HealthListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity, HealthAddInfoActivity.class);
			intent.putExtra("column_id", activity.columnId);
			intent.putExtra("column_title", activity.itemName);
			activity.startActivityForResult(intent, 1);
		}
	}

	/** Pull-down reloads page 1; reaching the end loads the next page. */
	static final class HealthListRefreshListener implements XListView.IXListViewListener {
		private final HealthListActivity activity;

		HealthListRefreshListener(HealthListActivity activity) {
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

	/** A page of the column's days, newest first, and the column's name and tip. */
	static final class HealthListTask extends HealthPageTask {
		private final HealthListActivity host;

		HealthListTask(HealthListActivity activity, int page) {
			super(activity, activity.listView, page);
			host = activity;
		}

		@Override
		void finishLoading() {
			host.finishLoading(page);
		}

		@Override
		void show(JSONObject json) {
			JSONObject column = json.optJSONObject("column");
			if (column != null) {
				host.itemName = column.optString("name");
				host.title = column.optString("tip");
				showColumnInfo(host);
			}
			List<HealthDetail> days = new ArrayList<HealthDetail>();
			JSONObject data = json.optJSONObject("data");
			JSONArray dates = data == null ? null : data.names();
			for (int i = 0; dates != null && i < dates.length(); i++) {
				HealthDetail day = new HealthDetail();
				day.columnName = host.itemName;
				day.date = dates.optString(i);
				day.items = HealthInfoActivity.items(data.optJSONArray(day.date));
				days.add(day);
			}
			// the server sends the days newest first; names() keeps no order
			Collections.sort(days, new Comparator<HealthDetail>() {
				@Override
				public int compare(HealthDetail a, HealthDetail b) {
					return b.date.compareTo(a.date);
				}
			});
			if (page == 1) {
				host.adapter.setItems(days);
			} else {
				host.adapter.addItems(days);
			}
			host.pageIndex++;
		}
	}
}
