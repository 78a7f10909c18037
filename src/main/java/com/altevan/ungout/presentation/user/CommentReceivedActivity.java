package com.altevan.ungout.presentation.user;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.bbs.UserComment;
import com.altevan.ungout.model.entity.user.ItemEmpty;
import com.altevan.ungout.presentation.common.ItemEmptyssViewProvider;
import com.paginate.Paginate;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的评论：the comments others wrote on the user's posts and comments, newest first, paged.
 */
public class CommentReceivedActivity extends InboxListActivity {
    /**
     * Each request asks for this many comments.
     */
    private static final int PAGE_SIZE = 20;

    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mRefreshLayout;
    protected final List<Object> items = new ArrayList<>();
    protected int page = 1;
    /**
     * True while any load is in flight. Paginate reads it to avoid asking for the next page twice.
     */
    protected boolean loading;
    protected boolean loadedAll;
    private Paginate paginate;

    public static Intent newIntent(Context context) {
        return new Intent(context, CommentReceivedActivity.class);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_user_received, null, false);
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(titleRes());
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_user_received);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh_user_received);
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(this);
        register();
        // Lets showResult put an ItemEmpty in the list, for example the empty-state row.
        adapter.register(ItemEmpty.class, new ItemEmptyssViewProvider(getApplication()));
        adapter.setItems(items);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // The first page is on its way (loadData), so paging waits for it.
        loading = true;
        // Threshold 0 fires onLoadMore only at the last row. No loading row is added, so adapter
        // positions match items.
        paginate = Paginate.with(mRecyclerView, new Paginate.Callbacks() {
            @Override
            public void onLoadMore() {
                // The page number advances before the request, and loadData and onRefresh reset it
                // to 1.
                load(++page, true);
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return loadedAll;
            }
        }).setLoadingTriggerThreshold(0).addLoadingListItem(false).build();
    }

    @Override
    protected void loadData() {
        page = 1;
        load(page, false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        load(page, false);
    }

    protected int titleRes() {
        return R.string.user_inbox_comment;
    }

    protected void register() {
        adapter.register(UserComment.class, commentReceivedViewProvider);
    }

    protected void load(int pageIndex, boolean isLoadMore) {
        mPresenter.loadComments("received", pageIndex, PAGE_SIZE, isLoadMore);
    }

    /** a page arrived: the first one replaces the list, later ones append */
    protected void showPage(List<UserComment> data, boolean isLoadMore, boolean lastPage) {
        // lastPage stops Paginate from asking for more. Only a non-more load clears the list, so a
        // refresh (page 1) replaces the old rows.
        loadedAll = lastPage;
        if (!isLoadMore) {
            items.clear();
        }
        items.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCommentList(List<UserComment> data, boolean isLoadMore, boolean lastPage) {
        showPage(data, isLoadMore, lastPage);
    }

    @Override
    public void showResult(Object response) {
        // The single object replaces the list and paging stops. Its type needs a binder registered
        // on the adapter.
        loadedAll = true;
        items.clear();
        items.add(response);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        loading = true;
    }

    @Override
    public void hideLoading() {
        loading = false;
    }

    @Override
    public void displayPlaceholder() {
        // Paging stays off while the pull-to-refresh spinner shows.
        loading = true;
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissPlaceholder() {
        loading = false;
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        // The Paginate listener on the list is released before the activity is torn down. paginate
        // is null if initViews never ran.
        if (paginate != null) {
            paginate.unbind();
        }
        super.onDestroy();
    }
}
