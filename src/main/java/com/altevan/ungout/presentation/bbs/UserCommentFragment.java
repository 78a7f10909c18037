/*
 * Shows a user's comment list with pull-to-refresh and page-by-page loading. The fragment owns the
 * items list that the adapter reads; presenter callbacks showComments and showEmpty change that
 * list and then notify the adapter. Each request asks for 21 items: a refresh or first load starts
 * again at page one and replaces the list, and each load-more increments pageNo and appends. The
 * row binder reports a deleted row through the removal listener, which drops that index from the
 * list. Any ErrorEvent posted on the bus while the fragment's lifecycle is active triggers a full
 * refresh.
 */
package com.altevan.ungout.presentation.bbs;

import com.paginate.Paginate;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.model.entity.bbs.UserComment;
import com.altevan.ungout.model.entity.user.ItemEmpty;
import com.altevan.ungout.model.event.ErrorEvent;
import com.altevan.ungout.presentation.common.ItemEmptyViewProvider;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 用户评论列表
 */

public class UserCommentFragment extends BaseFragment {
    private static final String KEY_ID = "id";
    private static final String KEY_DELETE = "delete";

    @BindView(R.id.swipeRefreshLayout_user_comment)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView_user_comment)
    RecyclerView mRecyclerView;

    private String userId;
    private int pageNo = 1;
    private List<Object> items = new ArrayList<>();

    /**
     * Comment category sent with every request; nothing in this class changes it.
     */
    private String type = "send";  //消息类型

    /**
     * Removes from the same list the adapter shows and then reports only that index, so the other
     * rows stay in place without a full redraw.
     */
    private UserCommentViewProvider.OnItemRemovedListener removeListener = new UserCommentViewProvider.OnItemRemovedListener() {
        @Override
        public void onItemRemoved(int index) {
            items.remove(index);
            adapter.notifyItemRemoved(index);
        }
    };

    public static UserCommentFragment newInstance(String userId, boolean delete) {
        UserCommentFragment fragment = new UserCommentFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ID, userId);
        args.putBoolean(KEY_DELETE, delete);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments userId stays null and is passed to the presenter as is.
            userId = getArguments().getString(KEY_ID);
        }

        // adapter and userCommentViewProvider are not declared here. Both binders are registered
        // before the list is attached, so every item type the presenter can deliver already has a
        // view binder.
        subscribeErrorEvents();
        adapter.register(UserComment.class, userCommentViewProvider);
        adapter.register(ItemEmpty.class, new ItemEmptyViewProvider(getActivity().getApplication()));

        userCommentViewProvider.setRemoveListener(removeListener);
        // Hands over this list itself, so later clear, add and remove calls on items change what
        // the adapter shows.
        adapter.setItems(items);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_user_comment, container, false);
    }

    @Override
    protected void initViews() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The fragment itself is the refresh listener, so a pull calls onRefresh below.
        mRefreshLayout.setOnRefreshListener(this);

        com.jess.arms.d.k.a(mRecyclerView, new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        initPaginate();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // The final true marks the request as a refresh, so the result replaces the current rows.
        mPresenter.loadMyComments(userId, type, pageNo, 21, true);
    }

    protected void onVisible() {
        loadData();
    }

    @Override
    protected void loadData() {
        // isLoaded keeps repeated visibility callbacks from reloading. Only the first one fetches
        // page one; later reloads come from pulling to refresh or from an ErrorEvent.
        if (!isLoaded) {
            pageNo = 1;
            mPresenter.loadMyComments(userId, type, pageNo, 21, true);
            isLoaded = true;
        }
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // The spinner is shared by refresh and first load, so it is only turned off when it is
        // running.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showEmpty(Object item) {
        // Paginate reads hasMore as its all-loaded flag, so setting it true stops further
        // load-more requests while the placeholder is the only row.
        hasMore = true;
        items.clear();
        items.add(item);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showComments(List<UserComment> data, boolean refresh, boolean hasMore) {
        if (refresh) {
            // A refresh clears first; a paged result appends after the rows already shown.
            items.clear();
        }
        this.hasMore = hasMore;
        items.addAll(data);
        adapter.notifyDataSetChanged();
    }


    private void initPaginate() {
        // The null check builds Paginate only once, even if the views are set up again.
        if (paginate == null) {
            Paginate.Callbacks mCallBack = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // pageNo goes up before the request, so after a refresh at page 1 the first
                    // scroll to the end asks for page 2.
                    pageNo++;
                    mPresenter.loadMyComments(userId, type, pageNo, 21, false);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    // Paginate stops calling onLoadMore while this returns true, so the
                    // presenter's flag passed to showComments decides when paging ends.
                    return hasMore;
                }
            };

            paginate = Paginate.with(mRecyclerView, mCallBack)
                    .setLoadingTriggerThreshold(0)
                    .build();
            // Starts with Paginate's extra loading row turned off.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    private void subscribeErrorEvents() {

        // bindToLifecycle ends the subscription with the fragment's lifecycle, so events posted
        // after that no longer trigger a refresh.
        RxBus.getDefault().toObservable(ErrorEvent.class)
                .compose(this.<ErrorEvent>bindToLifecycle())
                .subscribe(new Action1<ErrorEvent>() {
                    @Override
                    public void call(ErrorEvent event) {
                        // Any ErrorEvent from any source reloads page one; the event's content is
                        // not read.
                        onRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
