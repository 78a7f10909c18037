/*
 * Shows a paged list of drugs for the id passed in the launching intent, with pull-to-refresh and
 * load-more at the end of the list. onRefresh and onLoadMoreRequested ask the presenter for a
 * page. The presenter answers through showMedicineInfoList on success or showQuestionIndex on
 * failure. The two gestures are kept apart: a refresh turns off load-more, a load-more turns off
 * the swipe refresh, and both answer callbacks turn them back on. pageNum and medicineList are
 * shared by these paths, and the adapter displays medicineList directly.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.view.CustomerLoadMoreView;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.healthcenter.MedicineInfoList;
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterBaseActivity;
import com.jess.arms.d.k;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MedicineInfoListActivity extends HealthCenterBaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

	@BindView(R.id.srl_medicine_info)
	SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.rv_medicine_info)
	RecyclerView mRecyclerView;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.view_net_error)
	LinearLayout llNetError;

	private MedicineInfoListAdapter mAdapter;
	/**
	 * Passed by reference to the adapter, so changes made here appear after notifyDataSetChanged.
	 */
	private List<MedicineInfoList.DrugListBean> medicineList = new ArrayList<>();

	public static String EXTRA_ID = "id";
	public static String EXTRA_TITLE = "title";
	/**
	 * Sent unchanged with every request, while pageNum counts up from 1.
	 */
	private String pageSize = "20";
	private int pageNum = 1;
	private String medicineId;
	private String title;

	/**
	 * Builds the launch intent: id selects which drug list to fetch, and title fills the toolbar.
	 */
	public static Intent createIntent(Context context, String id, String title) {
		Intent intent = new Intent(context, MedicineInfoListActivity.class);
		intent.putExtra(EXTRA_ID, id);
		intent.putExtra(EXTRA_TITLE, title);
		return intent;
	}

	@Override
	protected View createContentView() {
		return LayoutInflater.from(this).inflate(R.layout.activity_medicine_info_list, null, false);
	}

	@Override
	public void setupActivityComponent(AppComponent appComponent) {
		super.setupActivityComponent(appComponent);
		// mAdapter must exist before onRefresh runs, since onRefresh calls setEnableLoadMore on
		// it.
		initRecyclerView();
	}

	@Override
	protected void initData() {
		// medicineId is read before onRefresh because the first request sends it.
		medicineId = getIntent().getStringExtra(EXTRA_ID);
		onRefresh();
		super.initData();
	}

	private void initRecyclerView() {
		initToolbar();
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#00CE9A"), Color.parseColor("#00CE9A"));
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		mAdapter = new MedicineInfoListAdapter(medicineList);

		//加载更多
		mAdapter.setLoadMoreView(new CustomerLoadMoreView());
		mAdapter.setOnLoadMoreListener(this, mRecyclerView);
		mRecyclerView.setAdapter(mAdapter);
	}


	@Override
	public void showMedicineInfoList(MedicineInfoList medicineInfoLists, boolean isRefresh) {
		llNetError.setVisibility(View.GONE);
		mSwipeRefreshLayout.setVisibility(View.VISIBLE);
		// On refresh the list is replaced. On load-more the page is appended and the footer
		// spinner is ended with loadMoreComplete. In both cases, a last page switches the footer
		// to its end state.
		if (isRefresh) {
			medicineList.clear();
			medicineList.addAll(medicineInfoLists.getDrug_list());
			if (medicineInfoLists.getDrug_list_page().isLastPage()) {
				mAdapter.loadMoreEnd();
			}
		} else {
			medicineList.addAll(medicineInfoLists.getDrug_list());
			mAdapter.loadMoreComplete();
			if (medicineInfoLists.getDrug_list_page().isLastPage()) {
				mAdapter.loadMoreEnd();
			}
		}
		// Re-enables whichever gesture was turned off when the request started.
		mSwipeRefreshLayout.setEnabled(true);
		mAdapter.setEnableLoadMore(true);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void showQuestionIndex(int pageNum) {
		// Refresh is only disabled while a load-more request runs, so this failure belongs to it.
		if (!mSwipeRefreshLayout.isEnabled()) {
			this.pageNum -= 1;
			mAdapter.loadMoreFail();
		}
		// This checks the parameter, which shadows the field; when it is 1, the whole list area is
		// swapped for the retry view. For example, a failed load-more for page 3 lowers the field
		// back to 2 and marks the footer as failed. The list stays visible unless the parameter is
		// 1.
		if (pageNum == 1) {
			llNetError.setVisibility(View.VISIBLE);
			mSwipeRefreshLayout.setVisibility(View.GONE);
		}
		mSwipeRefreshLayout.setEnabled(true);
		mAdapter.setEnableLoadMore(true);
		super.showQuestionIndex(pageNum);
	}

	@OnClick(R.id.view_net_error)
	public void onRetry() {
		if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
			// Retries by rerunning initData, which rereads the id and starts a new refresh from
			// page 1.
			initData();
		} else {
			k.e("网络异常，请检查网络后重试！");
		}
	}

	@Override
	public void onLoadMoreRequested() {
		// pageNum is raised before the request and lowered again on failure, so a retry after an
		// error asks for the same page.
		pageNum = pageNum + 1;
		mPresenter.loadMedicineInfoList(medicineId, pageNum, pageSize, false);
		mSwipeRefreshLayout.setEnabled(false);
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts at page 1 and turns load-more off, so no load-more request
		// starts while the refresh is pending.
		pageNum = 1;
		mPresenter.loadMedicineInfoList(medicineId, pageNum, pageSize, true);
		mAdapter.setEnableLoadMore(false);
	}

	@Override
	public void showLoading() {
		mSwipeRefreshLayout.setRefreshing(true);
		super.showLoading();
	}

	@Override
	public void hideLoading() {
		mSwipeRefreshLayout.setRefreshing(false);
		super.hideLoading();
	}

	private void initToolbar() {
		mToolbar.setNavigationIcon(R.mipmap.icon_back);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTtile = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		// The title is stored as well as shown; it reads the same extra that createIntent set.
		title = getIntent().getStringExtra(EXTRA_TITLE);
		tvTtile.setText(title);
	}

	public class MedicineInfoListAdapter extends BaseQuickAdapter<MedicineInfoList.DrugListBean, BaseViewHolder> {

		public MedicineInfoListAdapter(@Nullable List<MedicineInfoList.DrugListBean> data) {
			super(R.layout.medicine_info_list_tem, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, final MedicineInfoList.DrugListBean item) {
			helper.setText(R.id.tv_medicine_name, item.getDrug_name())
				  .setText(R.id.tv_medicine_num, item.getForm())
				  .setText(R.id.tv_medicine_company, item.getCompany_name());
			//加载图片
			Glide.with(mContext)
				 .load(item.getImg_url())
				 .placeholder(R.drawable.def_bbs2)
				 .error(R.drawable.def_bbs2)
				 .crossFade()
				 .into((ImageView) helper.getView(R.id.iv_medicine_info));
			helper.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Logs an analytics event, then opens the detail screen with the drug's id,
					// name and image URL.
					MobclickAgent.onEvent(getApplicationContext(), "HealthDrugsearchDrugdetailsClickProductdetails");
					Intent intent = MedicineInfoActivity.newIntent(MedicineInfoListActivity.this,
							item.getDrug_id(), item.getDrug_name(), item.getImg_url());
					startActivity(intent);
				}
			});
		}
	}
}
