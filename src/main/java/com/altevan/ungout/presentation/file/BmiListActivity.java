/*
 * Lists height-and-weight records page by page, 21 per request, through the presenter, with
 * pull-to-refresh and load-more on scroll. Page 1 is requested with reset true, which replaces the
 * list, while later pages append. The presenter reports results through showPagedItems and
 * brackets each request with startPage and finishPage, which the paginator reads. A header row
 * opens BmiAddActivity for a result, and a RESULT_OK from it reloads page 1. Row callbacks forward
 * a record id and status to the presenter, and showCount removes a row by position.
 */
package com.altevan.ungout.presentation.file;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.Label;
import com.altevan.ungout.model.entity.file.Bmi;
import com.paginate.Paginate;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BmiListActivity extends FileBaseActivity {
    private static final String HEIGHT_EXTRA = "height";
    private static final int REQUEST_ADD_BMI = 100;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView_bmi_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout_bmi_list)
    SwipeRefreshLayout mRefreshLayout;

    private String height;
    private List<Object> items = new ArrayList<>();
    private Paginate paginator;
    /**
     * Page number of the last request; it is reset to 1 on refresh and advanced by one before each
     * load-more.
     */
    private int currentPage = 1;
    private boolean isLoading, hasMore;

    public static Intent createIntent(Context context, String height) {
        Intent intent = new Intent(context, BmiListActivity.class);
        intent.putExtra(HEIGHT_EXTRA,height);
        return intent;
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_bmi_list, null, false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        setupToolbar(getString(R.string.file_index_bmi));

        height = getIntent().getStringExtra(HEIGHT_EXTRA);

        // String items are drawn as the header row whose click opens the add screen, while Label
        // and Bmi items use their own providers.
        multiTypeAdapter.register(Bmi.class, bmiView);
        multiTypeAdapter.register(String.class, fileHeaderView);
        multiTypeAdapter.register(Label.class, labelView);
        multiTypeAdapter.setItems(items);
        bmiView.setListener(itemClickListener);

        fileHeaderView.setClickListener(addClickListener);
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        // Reloads page 1 every time the screen comes back into view, including after returning
        // from the add screen.
        onRefresh();
        super.onResume();
    }

    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MobclickAgent.onEvent(BmiListActivity.this,"clickHealthcenterDateAdd");
            // Passes the stored height on so the add form can prefill it.
            Intent intent = BmiAddActivity.createIntent(BmiListActivity.this, getString(R.string.file_index_bmi),height);
            startActivityForResult(intent, REQUEST_ADD_BMI);
        }
    };

    private void setupRecyclerView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(this);
        com.jess.arms.d.k.a(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.setAdapter(multiTypeAdapter);
        setupPaginate();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // 21 is the page size; reset true tells showPagedItems to clear the list first.
        mPresenter.loadBmiPage(currentPage, 21, true);
    }

    @Override
    protected void loadData() {
        currentPage = 1;
        mPresenter.loadBmiPage(currentPage, 21, true);
    }

    @Override
    public void showPagedItems(List<Object> newItems, boolean reset, boolean hasMore) {
        // With reset, for example after a refresh, the old rows are dropped before the new page is
        // added; otherwise the page is appended.
        if (reset) items.clear();
        this.hasMore = hasMore;
        items.addAll(newItems);
        multiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCount(int position) {
        // Removing by index and notifying only that position lets the adapter animate the removal;
        // position must be valid for the current items.
        items.remove(position);
        multiTypeAdapter.notifyItemRemoved(position);
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (mRefreshLayout.isRefreshing()) mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void startPage() {
        isLoading = true;
    }

    @Override
    public void finishPage() {
        isLoading = false;
    }

    private void setupPaginate() {
        if (paginator == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Pre-increment so the next page is requested; after page 1, the first
                    // load-more asks for page 2.
                    mPresenter.loadBmiPage(++currentPage, 21, false);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return hasMore;
                }
            };
            // A threshold of 0 triggers load-more only when the last row is reached.
            paginator = Paginate.with(mRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginator.setHasMoreDataToLoad(false);
        }
    }

    private BmiViewProvider.BmiItemListener itemClickListener = new BmiViewProvider.BmiItemListener() {
        @Override
        public void onStatusChanged(String id, int status) {
            mPresenter.deleteRecordAt(id, status);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both checks are needed so that only a successful add, not another request or a cancel,
        // reloads the list.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_BMI) loadData();
    }

    private void setupToolbar(String title) {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(title);
    }
}
