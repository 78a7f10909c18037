/*
 * Shows one urine trend's detail as a grid list with pull-to-refresh and load-more paging.
 * onCreate reads the arguments written by newInstance, registers one binder per item class and
 * gives the items list to the adapter. initViews then sets up the refresh layout, the grid and the
 * paginator, in that order. loadData and onRefresh request page 1 and the paginator requests later
 * pages; results arrive in showTrendItemsPaged, which replaces or extends the list. showLoading
 * and hideLoading set the flag the paginator polls, so load-more waits while a request is running.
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
import com.altevan.ungout.common.adapters.LoadingRowProvider;
import com.altevan.ungout.model.entity.urine.TrendData;
import com.altevan.ungout.model.entity.urine.UrineTestItem;
import com.altevan.ungout.model.entity.urine.UrineTrendDetailCount;
import com.altevan.ungout.model.entity.urine.UrineTrendDetailHeader;
import com.altevan.ungout.model.entity.urine.UrineTrendDetailLabel;
import com.jess.arms.d.k;
import com.paginate.Paginate;

import java.util.ArrayList;
import java.util.List;

public class UrineTrendDetailFragment extends UrineBaseFragment {
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_ID = "id";
    private static final String KEY_FLAG = "flag";

    @BindView(R.id.recyclerView_urine_trend_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout_urine_trend_detail)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Query values taken from the arguments and passed unchanged to every loadTrendDetail call;
     * they stay null and false if the fragment has no arguments.
     */
    private String type;
    private String trendId;
    private boolean includeFlag;

    /**
     * loading is set by showLoading and cleared by hideLoading, and the paginator reads it through
     * isLoading; hasMore holds the last value received in showTrendItemsPaged and is what
     * hasLoadedAllItems returns.
     */
    private boolean loading;
    private boolean hasMore;

    private Paginate paginator;
    /**
     * Number of the last page requested: set back to 1 on refresh or initial load, and incremented
     * before each load-more request.
     */
    private int page = 1;
    /**
     * Rows for the adapter, mixing header, count, label and TrendData objects; their order gives
     * the positions that the span lookup checks.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Columns in the grid: a count item takes one column and every other item spans all of them.
     */
    private int spanCount = 3;

    public UrineTrendDetailFragment() {
    }

    /**
     * 调用此方法获取UrineTrendDetailFragment实例对象。
     *
     * @return UrineTrendDetailFragment对象
     */
    public static UrineTrendDetailFragment newInstance(String type, String trendId,
                                                       boolean includeFlag) {
        // Arguments go in a Bundle, not constructor parameters, so they survive when the system
        // recreates the fragment through the empty constructor.
        UrineTrendDetailFragment fragment = new UrineTrendDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        args.putString(KEY_ID, trendId);
        args.putBoolean(KEY_FLAG, includeFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the query fields keep their defaults, but the binders and items are
        // still set up below.
        if (getArguments() != null) {
            type = getArguments().getString(KEY_TYPE);
            trendId = getArguments().getString(KEY_ID);
            includeFlag = getArguments().getBoolean(KEY_FLAG, false);
        }

        // Each item class maps to exactly one binder, and a class that is not registered here has
        // no binder to show it.
        adapter.register(UrineTrendDetailHeader.class, trendDetailHeaderViewBinder);
        adapter.register(UrineTrendDetailCount.class, trendDetailCountViewBinder);
        adapter.register(UrineTrendDetailLabel.class, trendDetailLabelViewBinder);
        adapter.register(TrendData.class, trendDetailViewBinder);

        // showTrendItemsPaged later edits this same list and then notifies the adapter.
        adapter.setItems(items);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_urine_trend_detail, container, false);
    }

    @Override
    protected void initViews() {
        setupRecyclerView();
    }

    /**
     * Must run after the views are bound, since it configures mRefreshLayout and mRecyclerView;
     * setupPaginator comes last, after setAdapter, so the paginator works with the adapter that is
     * already attached.
     */
    private void setupRecyclerView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The fragment itself is the refresh listener, so a pull gesture calls onRefresh.
        mRefreshLayout.setOnRefreshListener(this);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), spanCount);
        // Example with spanCount 3: a UrineTrendDetailCount returns 1, so three counts share a
        // row, while a header, label or TrendData returns 3 and fills a row alone.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (items.get(position) instanceof UrineTrendDetailCount) {
                    return 1;
                }
                return spanCount;
            }
        });
        k.a(mRecyclerView, manager);
        mRecyclerView.setAdapter(adapter);

        setupPaginator();
    }

    private void setupPaginator() {
        // 无限滚动加载
        if (paginator == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // page is incremented before the call, so the first load-more after loading
                    // page 1 asks for page 2; the last argument is false here but true in
                    // onRefresh and loadData.
                    mPresenter.loadTrendDetail(++page, 21, type, trendId, includeFlag, false);
                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return hasMore;
                }
            };

            // A threshold of 0 means load-more starts only when the end of the list is reached;
            // LoadingRowProvider supplies the row shown while more data loads.
            paginator = Paginate.with(mRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .setLoadingListItemCreator(new LoadingRowProvider())
                    .build();

            // Starts with the loading row turned off.
            paginator.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again at page 1 with the same arguments as loadData, so the next
        // load-more continues from page 2.
        page = 1;
        mPresenter.loadTrendDetail(page, 21, type, trendId, includeFlag, true);
    }

    @Override
    protected void loadData() {
        page = 1;
        mPresenter.loadTrendDetail(page, 21, type, trendId, includeFlag, true);
    }

    @Override
    public void showTrendItemsPaged(List<Object> items, boolean cleanContent, boolean hasMore) {
        // When cleanContent is true the list is emptied before the new items are appended;
        // otherwise they go after the existing rows.
        if (cleanContent) {
            this.items.clear();
        }

        this.hasMore = hasMore;

        this.items.addAll(items);
        // A full change notice is used because clearing the list can change every position.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRefreshing() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        // Stops the indicator only if it is running.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {
        // The paginator's isLoading callback reads this, so no load-more starts while it is true.
        loading = true;
    }

    @Override
    public void hideLoading() {
        loading = false;
    }

    @Override
    public void showTestItems(List<UrineTestItem> testItems, boolean runLayoutAnimation) {

    }
}
