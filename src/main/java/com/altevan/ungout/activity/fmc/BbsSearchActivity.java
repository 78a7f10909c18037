package com.altevan.ungout.activity.fmc;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevan.ungout.bean.FeedDetailInfo;
import com.altevan.ungout.util.ToastUtils;
import com.altevan.ungout.view.tagview.OnTagClickListener;

import com.altevan.ungout.R;
import com.altevan.ungout.adapter.feed.SearchResultAdapter;
import com.altevan.ungout.activity.BaseFragmentActivity;
import com.altevan.ungout.config.ApiUrls;
import com.altevan.ungout.util.LoginChecker;
import com.altevan.ungout.util.UserSession;
import com.altevan.ungout.view.tagview.TagListView;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.maxwin.view.XListView;

public class BbsSearchActivity extends BaseFragmentActivity implements
		View.OnClickListener, me.maxwin.view.d {

	// 热词
	TagListView tagList;
	// 搜索历史
	LinearLayout historyLayout;
	// 空状态提示
	LinearLayout emptyLayout;
	private TextView searchButton;
	EditText searchInput;
	InputMethodManager inputMethodManager;
	// 搜索联想列表container
	LinearLayout suggestLayout;
	XListView resultList;

	// 适配器
	SearchResultAdapter searchResultAdapter;
	// 分页页码
	int page = 1;
	// 搜索任务
	private SearchTask searchTask;

	// 搜索关键词
	String keyword;
	private LoginChecker loadingHelper;
	// keyboard toggle
	boolean keyboardToggled = false;

	Handler handler = new SearchHandler(this);

	private void loadSearchPage(int operType) {
		// 关键词为空时不搜索
		if (TextUtils.isEmpty(keyword)) {
			return;
		}
		// 当前任务处于执行中则丢弃请求
		if (searchTask != null
				&& searchTask.getStatus() == AsyncTask.Status.RUNNING) {
			return;
		}
		String url;
		if (operType == 1) {
			page = 1;
		}

		try {
			url = URLEncoder.encode(keyword, "utf-8");
			url = String.format(ApiUrls.searchUrl, url, page, 21);
			searchTask = new SearchTask(this, operType);

			searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
		} catch (Exception e) {
		}

	}

	/**
	 * 外部使用，可以直接通过关键词进行搜索
	 * 
	 * @param key
	 */
	public final void searchKeyword(String key) {
		// 隐藏软键盘
		inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(),
				0);
		// 隐藏自动联想列表
		suggestLayout.setVisibility(View.GONE);

		keyword = key;
		// 填充输入框
		searchInput.setText(keyword);
		searchInput.setSelection(keyword.length());
		searchInput.requestFocus();
		// 执行搜索
		loadSearchPage(1);
	}

	/**
	 * 提交输入框中的关键词进行搜索
	 */
	final void submitSearch() {
		keyword = searchInput.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			searchInput.requestFocus();
			// 输入为空时每次点击切换软键盘的显示状态
			if (!keyboardToggled) {
				inputMethodManager.showSoftInput(searchInput,
						InputMethodManager.SHOW_FORCED);
			} else {
				inputMethodManager.hideSoftInputFromWindow(
						searchInput.getWindowToken(), 0);
			}
			keyboardToggled = keyboardToggled ? false : true;
		} else {
			// 隐藏软键盘
			inputMethodManager.hideSoftInputFromWindow(
					searchInput.getWindowToken(), 0);
			// 隐藏自动联想列表
			suggestLayout.setVisibility(View.GONE);
			// 执行搜索
			loadSearchPage(1);
		}
	}

	/**
	 * 下拉刷新，重新进行搜索
	 */
	@Override
	public final void a() {
		// 执行搜索
		loadSearchPage(1);
	}

	/**
	 * 停止下拉刷新和自动加载动画效果
	 */
	public final void stopLoading(int operType) {
		// 停止下拉刷新动画
		if (operType == 1) {
			resultList.t();
		} else {
			// 停止自动加载动画
			resultList.u();
		}
	}

	/**
	 * 自动加载
	 */
	@Override
	public final void b() {
		// 加载下一页搜索结果
		loadSearchPage(2);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.bbs_search_submit_btn) {
			MobclickAgent.onEvent(getApplicationContext(),
					"clickZhishiSearchHotword");
			MobclickAgent.onEvent(getApplicationContext(),
					"clickZhishiSearchButton");
			submitSearch();
		} else if (id == R.id.title_back) {
			onBackPressed();
		} else if (id == R.id.title_right_lay) {
			if (UserSession.current == null) {
				loadingHelper.showLogin();
			} else {
				Intent intent = new Intent(this, FeedAddActivity.class);
				intent.putExtra("topic_id", "1");
				startActivity(intent);
				finish();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_old);
		// 获取软键盘实例
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		loadingHelper = new LoginChecker(this);
		loadingHelper.setRequestCode(100);
		// 设置返回或发表点击事件
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.title_right_lay).setOnClickListener(this);
		// 搜索关键词输入框
		searchInput = (EditText) findViewById(R.id.search_input);
		// 搜索按钮
		searchButton = (TextView) findViewById(R.id.bbs_search_submit_btn);
		// 设置搜索按钮点击事件
		searchButton.setOnClickListener(this);
		// 设置软键回车事件
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(
				this));
		// 监听输入框关键词变化
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		// 搜索历史容器

		historyLayout = (LinearLayout) findViewById(R.id.search_history_layout);
		// 空状态提示
		emptyLayout = (LinearLayout) findViewById(R.id.result_empty_layout);
		// 搜索结果列表
		resultList = (XListView) findViewById(R.id.listview);
		// 关闭下拉刷新
		resultList.d(false);
		// 开启加载更多
		resultList.c(true);
		resultList.a(this);

		// 设置适配器
		searchResultAdapter = new SearchResultAdapter(this);
		resultList.a(searchResultAdapter);
		// 自动联想列表容器
		suggestLayout = (LinearLayout) findViewById(R.id.suggest_layout);
		// 热词
		tagList = (TagListView) findViewById(R.id.tag_list);
		tagList.setOnTagClickListener(new TagClickListener(this));
		// 异步加载搜索热词数据
		new Thread( new HotwordLoader(this)).start();
		new Timer().schedule(new HotwordTimerTask(this), 300 - 1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loadingHelper.release();
	}

	@Override
	protected void onPause() {
		super.onPause();
		inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(),
				0);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/** One page of feeds holding the keyword (params: url); a refresh replaces the list. */
	static final class SearchTask extends AsyncTask<String, Void, JSONObject> {

		private final BbsSearchActivity activity;

		private final int operType;

		SearchTask(BbsSearchActivity activity, int operType) {
			this.activity = activity;
			this.operType = operType;
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			return ForumRequests.get(params[0]);
		}

		@Override
		protected void onPostExecute(JSONObject json) {
			activity.stopLoading(operType);
			activity.historyLayout.setVisibility(View.GONE);
			if (!ForumRequests.ok(json)) {
				if (json == null) {
					ToastUtils.showText(activity, ForumRequests.message(null));
				} else if (operType == 1) {
					// Nothing found: the empty notice instead of the list.
					activity.searchResultAdapter.setItems(new ArrayList<FeedDetailInfo>());
					activity.resultList.setVisibility(View.GONE);
					activity.emptyLayout.setVisibility(View.VISIBLE);
				}
				activity.resultList.d(false);
				return;
			}
			JSONArray rows = json.optJSONArray("data");
			List<FeedDetailInfo> feeds = new ArrayList<FeedDetailInfo>();
			for (int i = 0; rows != null && i < rows.length(); i++) {
				JSONObject row = rows.optJSONObject(i);
				if (row != null) {
					feeds.add(ForumRequests.feed(row, row.optJSONArray("feedTag")));
				}
			}
			if (operType == 1) {
				activity.searchResultAdapter.setItems(feeds);
			} else {
				activity.searchResultAdapter.addItems(feeds);
			}
			activity.emptyLayout.setVisibility(View.GONE);
			activity.resultList.setVisibility(View.VISIBLE);
			JSONObject paging = json.optJSONObject("paging");
			activity.resultList.d(paging != null && paging.optBoolean("nextPage"));
			activity.page = activity.page + 1;
		}
	}

	/** 1: the hot words arrived (obj); 2: the keyboard may come up. */
	static final class SearchHandler extends Handler {

		private final BbsSearchActivity activity;

		SearchHandler(BbsSearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (activity.isFinishing()) {
				return;
			}
			if (msg.what == 1) {
				activity.tagList.setTags((List<String>) msg.obj, true);
			} else if (msg.what == 2) {
				activity.searchInput.requestFocus();
				activity.inputMethodManager.showSoftInput(activity.searchInput, InputMethodManager.SHOW_IMPLICIT);
			}
		}
	}

	/** The keyboard's search key searches. */
	static final class SearchEditorActionListener implements TextView.OnEditorActionListener {

		private final BbsSearchActivity activity;

		SearchEditorActionListener(BbsSearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			activity.submitSearch();
			return true;
		}
	}

	/** Clearing the box brings back the hot words in place of the results. */
	static final class SearchTextWatcher implements TextWatcher {

		private final BbsSearchActivity activity;

		SearchTextWatcher(BbsSearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s.toString().trim().isEmpty()) {
				activity.historyLayout.setVisibility(View.VISIBLE);
				activity.resultList.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.GONE);
			}
		}
	}

	/** A pressed hot word is searched. */
	static final class TagClickListener implements OnTagClickListener {

		private final BbsSearchActivity activity;

		TagClickListener(BbsSearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onTagClick(String tag) {
			activity.searchKeyword(tag);
		}
	}

	/** Reads the forum's hot words off the main thread. */
	static final class HotwordLoader implements Runnable {

		private final BbsSearchActivity activity;

		HotwordLoader(BbsSearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			JSONObject json = ForumRequests.get(ApiUrls.BBS_HOTWORD_URL);
			JSONArray rows = json == null ? null : json.optJSONArray("data");
			List<String> words = new ArrayList<String>();
			for (int i = 0; rows != null && i < rows.length(); i++) {
				JSONObject row = rows.optJSONObject(i);
				if (row != null && !row.optString("word").isEmpty()) {
					words.add(row.optString("word"));
				}
			}
			activity.handler.obtainMessage(1, words).sendToTarget();
		}
	}

	/** Brings the keyboard up once the screen has settled. */
	static final class HotwordTimerTask extends TimerTask {

		private final BbsSearchActivity activity;

		HotwordTimerTask(BbsSearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.handler.sendEmptyMessage(2);
		}
	}
}
