/*
 * Shows one column's records as a paged, pull-to-refresh list and opens an add screen for new
 * entries. setupActivityComponent reads the column id and title from the launch intent and
 * registers one row binder per item type on the shared multiTypeAdapter, which renders the items
 * list by reference. Every load goes through mPresenter.loadBmiPageByDate with a page size of 21.
 * The presenter answers through showNextPage, showLoading/hideLoading and startPage/finishPage.
 * page, isLoading and hasMore are shared between those callbacks and the Paginate callbacks, so
 * every full reload resets page to 1 before it requests.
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
import com.altevan.ungout.common.adapters.LoadingRowProvider;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.Label;
import com.altevan.ungout.model.entity.file.ColumnItem;
import com.paginate.Paginate;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ColumnListActivity extends FileBaseActivity {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.swipeRefreshLayout_column_list) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_column_list) RecyclerView mRecyclerView;

    /**
     * Intent extra keys. createIntent and setupActivityComponent must use the same names, or the
     * id and title arrive as null.
     */
    private static final String extraId = "id";
    private static final String extraTitle = "title";
    /**
     * Matched in onActivityResult to reload the list after the add screen returns RESULT_OK.
     */
    private static final int REQUEST_CODE_ADD = 101;

    private String columnId;
    private String mTitle;

    /**
     * One-based page counter. onLoadMore pre-increments it, so the first scroll-triggered load
     * asks for page 2.
     */
    private int page = 1;
    /**
     * Handed to multiTypeAdapter in setupActivityComponent. It is changed in place and then
     * followed by notify calls, never replaced, so the adapter keeps seeing the current rows.
     */
    private List<Object> items = new ArrayList<>();
    private List<String> labels = new ArrayList<>();

    private Paginate paginate;
    private boolean isLoading;
    private boolean hasMore;
    /**
     * Set by onResume so the next showLoading leaves the swipe spinner hidden during a background
     * reload. showLoading clears it after one use.
     */
    private boolean skipRefreshIndicator = false;
    /**
     * Stays true until the first onResume has run, so that first resume does not send a reload of
     * its own.
     */
    private boolean isFirstResume = true;

    /**
     * Builds the launch intent, carrying the column id and the toolbar title under the extra keys
     * above.
     */
    public static Intent createIntent(Context context, String id, String title) {
        Intent intent = new Intent(context, ColumnListActivity.class);
        intent.putExtra(extraId, id);
        intent.putExtra(extraTitle, title);
        return intent;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);

        // Both extras are read before initToolbar and the binder setup, since the title is shown
        // at once and columnId is pushed into columnView below.
        columnId = getIntent().getStringExtra(extraId);
        mTitle = getIntent().getStringExtra(extraTitle);
        initToolbar(mTitle);
        // Each class in items maps to one binder: String entries render as the header, Label as a
        // label row and ColumnItem as a record row.
        multiTypeAdapter.register(String.class, fileHeaderView);
        multiTypeAdapter.register(Label.class, labelView);
        multiTypeAdapter.register(ColumnItem.class, columnView);
        columnView.setListener(itemClickListener);
        fileHeaderView.setClickListener(addClickListener);
        columnView.setColumnId(columnId);
        // The adapter holds this same list instance, so later changes to items appear after a
        // notify call.
        multiTypeAdapter.setItems(items);
    }


    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_column_list, null, false);
    }

    @Override
    protected void initViews() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The activity itself is the refresh listener, so a pull gesture calls onRefresh.
        mRefreshLayout.setOnRefreshListener(this);
        com.jess.arms.d.k.a(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.setAdapter(multiTypeAdapter);
        initPaginate();
    }

    @Override
    public void onRefresh() {
        //请求原始数据
        page = 1;
        // The pull reload asks for page 1 with clear set, so showNextPage replaces the list
        // instead of appending to it.
        mPresenter.loadBmiPageByDate(columnId, page, 21, true);
    }

    @Override
    public void onResume() {
        // Skipped on the first resume. On later resumes, for example after returning from a
        // record's detail screen, page 1 is reloaded quietly with the spinner suppressed.
        if (!isFirstResume) {
            skipRefreshIndicator = true;
            page = 1;
            mPresenter.loadBmiPageByDate(columnId, page, 21, true);
        }
        isFirstResume = false;
        super.onResume();
    }

    @Override
    protected void loadData() {
        //请求原始数据
        page = 1;
        // Sends the same request as onRefresh. onActivityResult also calls this method after a
        // successful add.
        mPresenter.loadBmiPageByDate(columnId, page, 21, true);
    }

    @Override
    public void showNextPage(List<Object> data, boolean clear, boolean hasMore) {
        // clear is true for page-1 loads. The list is then replaced as a whole, whatever its
        // earlier length.
        if (clear) {
            items.clear();
            this.hasMore = hasMore;
            items.addAll(data);
        } else {
            for (int i = 0; i < data.size(); i++) {
                // Only indices 0 and 1 are skipped. For a data list of 5 items, items 2, 3 and 4
                // are appended. hasMore is updated however many items arrive.
                if (i != 0 && i != 1) {
                    items.add(data.get(i));
                }
            }
            this.hasMore = hasMore;
        }
        // A full notify covers both branches, since the replace case can change every position.
        multiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCount(int index) {
        // index must still be a valid position in items. Otherwise remove throws
        // IndexOutOfBoundsException before the adapter is told.
        items.remove(index);
        multiTypeAdapter.notifyItemRemoved(index);
    }

    @Override
    public void showLoading() {
        // A quiet reload from onResume skips the spinner once. The flag resets either way, so the
        // next load shows the spinner again.
        if (!skipRefreshIndicator){
            mRefreshLayout.setRefreshing(true);
        }
        skipRefreshIndicator = false;
    }

    @Override
    public void hideLoading() {
        // Stops the spinner only when it is running, so hideLoading after a quiet reload does
        // nothing.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void startPage() {
        // isLoading makes Paginate hold off further loadMore calls until finishPage runs.

        isLoading = true;
    }

    @Override
    public void finishPage() {
        // Releases the guard set by startPage, so Paginate may trigger the next page.
        isLoading = false;
    }

    /**
     * columnView receives this listener in setupActivityComponent. It adds this screen's column id
     * to the record id and index it receives.
     */
    private ColumnViewProvider.OnColumnClickListener itemClickListener = (id, index) -> {
        mPresenter.updateRecordAt(columnId, id, index);
    };

    /**
     * Header click handler. It logs an analytics event, then opens ColumnAddActivity for a result,
     * so a saved entry triggers loadData.
     */
    private android.view.View.OnClickListener addClickListener = v -> {
        MobclickAgent.onEvent(ColumnListActivity.this, "clickHealthcenterDateAdd");
        Intent intent = ColumnAddActivity.createIntent(ColumnListActivity.this, mTitle, columnId);
        startActivityForResult(intent, REQUEST_CODE_ADD);
    };

    private void initPaginate() {
        // The null check keeps a repeated initViews call from attaching a second Paginate to the
        // same RecyclerView.
        if (paginate == null) {
            Paginate.Callbacks mPaginateCallback = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    //加载下一页
                    mPresenter.loadBmiPageByDate(columnId, ++page, 21, false);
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
            // With a threshold of 0, onLoadMore fires only when the last row is reached.
            // LoadingRowProvider supplies the row shown while a page loads.
            paginate = Paginate.with(mRecyclerView, mPaginateCallback).setLoadingTriggerThreshold(0)
                    .setLoadingListItemCreator(new LoadingRowProvider()).build();
            // The loading row starts hidden.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加数据
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ADD) {
            // A saved addition reloads page 1 so the new entry appears. Cancels and other request
            // codes leave the list unchanged.
            loadData();
        }
    }

    private void initToolbar(String title) {
        // The back icon only finishes the activity.
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title goes on a TextView with id toolbar_title inside the toolbar layout, not
        // through the toolbar's own title.
        TextView mTitleTextView = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        mTitleTextView.setText(title);
    }
}
