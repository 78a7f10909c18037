/*
 * Shows a paged list of medicine prices for one id, mixing type headers and medicine rows, with
 * pull-to-refresh and load-more at the end of the list. newInstance stores the id in the
 * arguments, onActivityCreated reads it, and initEvent asks the inherited mPresenter for page 1 as
 * a refresh. Results come back in showMedicinePrices, which replaces or extends the shared
 * medicines list and tells the adapter whether more pages exist. Refresh and load-more disable
 * each other while a request runs, and hideLoading enables both again.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevan.ungout.R;
import com.altevan.ungout.common.view.CustomerLoadMoreView;
import com.altevan.ungout.common.view.XLoadingView.XLoadingView;
import com.altevan.ungout.model.entity.medicine.MedicinePriceMulti;
import com.altevan.ungout.presentation.healthcenter.HealthCenterBase.HealthCenterBaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MedicinePriceFragment extends HealthCenterBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.srl_medicine_price)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_medicine_price)
    RecyclerView mRecyclerView;

    private MedicinePriceAdapter adapter;

    @BindView(R.id.xloading_view)
    XLoadingView xLoadingView;

    private static final String ARG_ID = "id";

    /**
     * page is 1-based and holds the last page requested; pageSize is sent unchanged with each
     * request.
     */
    private int page = 1;
    private int pageSize = 15;
    private List<MedicinePriceMulti> medicines = new ArrayList<>();
    private String medicineId;
    public static MedicinePriceFragment newInstance(String id){
        MedicinePriceFragment fragment = new MedicinePriceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_medicine_price, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        medicineId = getArguments().getString(ARG_ID);
        // Views are set up in onCreateView, before super.onActivityCreated, because the base class
        // calls initEvent there, which loads data into the adapter.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initEvent() {
        // Resets paging so a refresh always starts from the first page; true marks the result as a
        // refresh.
        page = 1;
        mPresenter.loadMedicinePrices(medicineId, page, pageSize, true);
        super.initEvent();
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off during a refresh so the two requests don't overlap;
        // hideLoading turns it back on.
        adapter.setEnableLoadMore(false);
        initEvent();
    }

    @Override
    public void onLoadMoreRequested() {
        // The reverse guard: refresh is disabled while a page loads, and hideLoading enables it
        // again.
        mSwipeRefreshLayout.setEnabled(false);
        // page is advanced before the request and is rolled back if the request fails, so a
        // retry asks for the same page.
        page = page + 1;
        mPresenter.loadMedicinePrices(medicineId, page, pageSize, false);
    }

    @Override
    public void showMedicinePrices(List<MedicinePriceMulti> medicines, boolean success, boolean hasMore, boolean refresh) {
        if (success){
            xLoadingView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            // A refresh replaces everything, so with 15 rows shown and 15 new rows the list ends
            // at 15, not 30.
            if (refresh){
                this.medicines.clear();
                this.medicines.addAll(medicines);
            } else {
                // Drop the leading title when the new page continues the last loaded type
                if (!medicines.isEmpty() && medicines.get(0).getTitle().getType().equals(this.medicines.get(this.medicines.size()-1).getMedicineBean().getType_id())){
                    medicines.remove(0);
                }
                this.medicines.addAll(medicines);
            }
            // loadMoreComplete keeps the footer ready for another page, while loadMoreEnd marks
            // the end of the data and stops further load-more calls.
            if (hasMore){
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            adapter.notifyDataSetChanged();
        } else {
            // A failed refresh swaps the list for the no-network state, whose retry button calls
            // onRefresh.
            if (refresh) {
                xLoadingView.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setVisibility(View.GONE);
                xLoadingView.showNoNetwork();
            } else {
                // For example, a failed page 3 steps page back to 2, and loadMoreComplete lets the
                // footer ask for page 3 again.
                page = page - 1;
                adapter.loadMoreComplete();
            }
        }
        // The base class receives the list after any leading title was removed.
        super.showMedicinePrices(medicines, success, hasMore, refresh);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
        // Re-enables both inputs that onRefresh and onLoadMoreRequested turn off, whichever one
        // ran.
        mSwipeRefreshLayout.setEnabled(true);
        adapter.setEnableLoadMore(true);
        super.hideLoading();
    }

    @Override
    protected void initViews(){
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#00CE9A"), Color.parseColor("#00CE9A"));
        adapter = new MedicinePriceAdapter(medicines);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setLoadMoreView(new CustomerLoadMoreView());
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the end of the
        // list is reached.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        xLoadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xLoadingView.showLoading();
                onRefresh();
            }
        });
    }

    /**
     * Maps view type 1 to a header layout showing the type title and type 2 to a row with name,
     * form, company, image and a click handler.
     */
    class MedicinePriceAdapter extends BaseMultiItemQuickAdapter<MedicinePriceMulti, BaseViewHolder>{
        public MedicinePriceAdapter(List<MedicinePriceMulti> data) {
            super(data);
            addItemType(1, R.layout.layout_medicine_price_title);
            addItemType(2, R.layout.layout_medicine_price_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MedicinePriceMulti item) {
            switch (helper.getItemViewType()){
                case 1:
                    helper.setText(R.id.tv_medicine_type_name, item.getTitle().getTitle());
                    break;
                case 2:
                    helper.setText(R.id.tv_medicine_name, item.getMedicineBean().getDrug_name())
                            .setText(R.id.tv_medicine_num, item.getMedicineBean().getForm())
                            .setText(R.id.tv_medicine_company, item.getMedicineBean().getCompany_name());
                    // The image URL is loaded into the row, with def_bbs2 shown both while loading
                    // and when loading fails.
                    Glide.with(mContext)
                            .load(item.getMedicineBean().getImg_url())
                            .placeholder(R.drawable.def_bbs2)
                            .error(R.drawable.def_bbs2)
                            .crossFade()
                            .into((ImageView)helper.getView(R.id.iv_medicine_info));
                    // The listener is set on every bind, so a recycled row opens the item it
                    // currently shows; it logs an analytics event and opens MedicineInfoActivity
                    // with the drug's id, name and image URL.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(getActivity(),"HealthDrugsearchDrugdetailsClickProductdetails");
                            Intent intent = MedicineInfoActivity.newIntent(getActivity(), item.getMedicineBean().getDrug_id(), item.getMedicineBean().getDrug_name(), item.getMedicineBean().getImg_url());
                            startActivity(intent);
                        }
                    });
            }
        }
    }
}
