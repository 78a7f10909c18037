/*
 * Shows the detail of one disease tab as a pull-to-refresh grid mixing header, scope, trend label,
 * count and trend data items. Arguments carry the tab's name and id; onCreate reads them and
 * registers one binder per item class on the inherited adapter, and initViews sets up the grid.
 * The first load and each swipe ask the presenter for the same name and id, and showDetailItems
 * replaces the list contents in place. showRefreshing and hideRefreshing drive the spinner around
 * a load.
 */
package com.altevan.ungout.presentation.urine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.urine.TrendData;
import com.altevan.ungout.model.entity.urine.UrineDiseaseDetailCount;
import com.altevan.ungout.model.entity.urine.UrineDiseaseDetailHeader;
import com.altevan.ungout.model.entity.urine.UrineDiseaseDetailScope;
import com.altevan.ungout.model.entity.urine.UrineTestItem;
import com.altevan.ungout.model.entity.urine.UrineTrendDetailLabel;

import java.util.ArrayList;
import java.util.List;

public class UrineDiseaseDetailFragment extends UrineBaseFragment {

    private static final String NAME_ARG = "name";
    private static final String ID_ARG = "id";

    /**
     * Name and id travel in the arguments Bundle so they survive the system recreating the
     * fragment through its no-argument constructor.
     */
    public static UrineDiseaseDetailFragment newInstance(String name, String id) {
        UrineDiseaseDetailFragment fragment = new UrineDiseaseDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(NAME_ARG, name);
        bundle.putString(ID_ARG, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.swipeRefreshLayout_urine_disease_detail)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_urine_disease_detail)
    RecyclerView mRecyclerView;

    private String name;
    private String id;

    /**
     * The adapter and the span lookup both read this one list, so it is cleared and refilled
     * rather than reassigned.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * With three columns, count cells take one column each, so up to three sit side by side.
     */
    private int spanCount = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, name and id stay null and are passed to the presenter as null.
        if (getArguments() != null) {
            this.name = getArguments().getString(NAME_ARG);
            this.id = getArguments().getString(ID_ARG);
        }

        // Every class that can appear in items needs a binder registered here, or the adapter
        // cannot bind that item.
        adapter.register(UrineDiseaseDetailHeader.class, diseaseDetailHeaderViewBinder);
        adapter.register(UrineDiseaseDetailScope.class, diseaseDetailScopeViewBinder);
        adapter.register(UrineTrendDetailLabel.class, trendDetailLabelViewBinder);
        adapter.register(UrineDiseaseDetailCount.class, diseaseDetailCountViewBinder);
        adapter.register(TrendData.class, trendDetailViewBinder);

        adapter.setItems(items);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_urine_disease_detail, container, false);
    }

    @Override
    protected void initViews() {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The fragment itself is the refresh listener, so a swipe lands in onRefresh.
        mRefreshLayout.setOnRefreshListener(this);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        // Count cells share a row; every other item takes the full width
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // e.g. items of header, three counts, then trend data: the header fills row one,
                // the counts share row two at one column each, and the trend data fills row three.
                return (items.get(position) instanceof UrineDiseaseDetailCount) ? 1 : spanCount;
            }
        });

        com.jess.arms.d.k.a(mRecyclerView, layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Repeats the loadData request; the result comes back through showDetailItems.
        mPresenter.loadDiseaseDetail(name, id);
    }

    @Override
    protected void loadData() {
        mPresenter.loadDiseaseDetail(name, id);
    }

    @Override
    public void showTestItems(List<UrineTestItem> testItems, boolean cache) {

    }

    @Override
    public void showDetailItems(List<Object> items) {
        // Clearing before adding replaces the previous result, so repeated refreshes do not stack
        // items, and an empty result empties the grid.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRefreshing() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        // setRefreshing(false) is called only while the spinner is running.
        if (mRefreshLayout.isRefreshing())
            mRefreshLayout.setRefreshing(false);
    }
}
