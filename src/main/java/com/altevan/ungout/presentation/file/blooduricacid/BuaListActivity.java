/*
 * Lists uric acid records in a paged RecyclerView, 21 per request, with pull to refresh and load
 * more at the bottom. Each request goes through mPresenter.loadBmiPageByDate, and results return
 * through showNextPage or onLoadError, which share page with onRefresh and onLoadMoreRequested.
 * columnItems is the list handed to BuaListAdapter, so it is changed in place and followed by
 * notifyDataSetChanged. Tapping a row opens BuaDelActivity with that row's value, date and delete
 * flag.
 */
package com.altevan.ungout.presentation.file.blooduricacid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altevan.ungout.R;
import com.altevan.ungout.common.view.CustomerLoadMoreView;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.file.ColumnItem;
import com.altevan.ungout.presentation.file.FileBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BuaListActivity extends FileBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_bua_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_bua_list)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar_bua_list)
    Toolbar mToolBar;
    /**
     * Number of the last requested page, starting at 1; reset on refresh, raised for load more,
     * and lowered again when a load more fails.
     */
    private int page = 1;
    /**
     * When true, the next showLoading call leaves the swipe spinner hidden; that call clears it.
     */
    private boolean skipRefresh = false;
    /**
     * Becomes false after the first onResume, so the reload in onResume skips the initial resume
     * that initData already covers.
     */
    private boolean firstResume = true;
    private BuaListAdapter adapter;
    /**
     * The adapter's backing list; it is only cleared and refilled, never replaced, so the adapter
     * keeps seeing the same object.
     */
    private List<ColumnItem> columnItems = new ArrayList<>();

    public static Intent createIntent(Context context) {
        return new Intent(context, BuaListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
    }

    @Override
    protected void initData() {
        super.initData();
        page = 1;
        // Page 1 with refresh true, so showNextPage replaces the list instead of appending.
        mPresenter.loadBmiPageByDate("1", page, 21, true);
    }

    @Override
    public void onResume() {
        // Reloads page 1 each time the screen returns, for example from BuaDelActivity, so a
        // returning user sees freshly loaded data; skipRefresh keeps the spinner hidden for this
        // reload.
        if (!firstResume) {
            page = 1;
            mPresenter.loadBmiPageByDate("1", page, 21, true);
            skipRefresh = true;
        }
        firstResume = false;
        super.onResume();

    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_bua_list, null, false);
    }

    @Override
    public void showNextPage(List<Object> mulItems, boolean isRefresh, boolean isLastPage) {
        swipeRefreshLayout.setRefreshing(false);
        // A refresh clears the list first; otherwise items are appended. In both cases, entries
        // that are not ColumnItem are dropped.
        if (isRefresh) {
            columnItems.clear();
            for (Object item : mulItems) {
                if (item instanceof ColumnItem)
                    columnItems.add((ColumnItem) item);
            }
        } else {
            for (Object item : mulItems) {
                if (item instanceof ColumnItem)
                    columnItems.add((ColumnItem) item);
            }
        }
        adapter.notifyDataSetChanged();
        // loadMoreEnd stops further load-more requests; loadMoreComplete allows the next one.
        if (isLastPage) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadError(@NonNull String message) {
        super.onLoadError(message);
        swipeRefreshLayout.setRefreshing(false);
        // Only a failed load more (page > 1) steps page back and marks the footer failed. A failed
        // request for page 3 leaves page at 2, so the next attempt asks for 3 again; a failed
        // first page keeps page at 1.
        if (page > 1) {
            page -= 1;
            adapter.loadMoreFail();
        }
    }


    @Override


    protected void initViews() {
        mToolBar.setNavigationIcon(R.mipmap.icon_back);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tvTitle = (TextView) mToolBar.findViewById(R.id.toolbar_title);
        tvTitle.setText("尿酸值");
        adapter = new BuaListAdapter(columnItems);
        adapter.setLoadMoreView(new CustomerLoadMoreView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplication()));
        mRecyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#00CE9A"), Color.parseColor("#00CE9A"));
        // Ties onLoadMoreRequested to scrolling mRecyclerView near its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The position indexes columnItems directly, which matches because the adapter
                // shows that same list.
                ColumnItem item = columnItems.get(i);
                String value = columnItems.get(i).getValue();
                // strip the ".00" decimal part
                String[] values = value.split("\\.00");
                // "450.00" splits into "450", and a value without ".00" passes whole; the delete
                // flag comes from the first entry of getColumnDatas.
                if (values[0] != null)
                    startActivity(BuaDelActivity.createIntent(getApplicationContext(), values[0],
                                    columnItems.get(i).getDate(),
                                    item.getColumnDatas().get(0).isDelete())
                          );

            }
        });

    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.loadBmiPageByDate("1", page, 21, true);

    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request. A failed load steps it back in onLoadError.
        page += 1;
        mPresenter.loadBmiPageByDate("1", page, 21, false);

    }

    @Override
    public void showLoading() {
        // The flag suppresses a single showLoading call and is then reset.
        if (!skipRefresh)
            swipeRefreshLayout.setRefreshing(true);
        skipRefresh = false;
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
        super.hideLoading();
    }
}
