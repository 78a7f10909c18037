/*
 * Lists one user's feeds in a pull-to-refresh RecyclerView with endless paging. The user id comes
 * from the arguments set by newInstance. Page 1 is requested on refresh, on the first lazyLoad and
 * whenever an ErrorEvent arrives on RxBus; later pages are requested by the Paginate callback,
 * which advances pageNo. The presenter answers through showFeeds, showEmpty and the loading
 * callbacks, which rewrite the shared items list. Deleting a feed removes its row by position.
 */
package com.altevan.ungout.presentation.bbs;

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
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.user.ItemEmpty;
import com.altevan.ungout.model.event.ErrorEvent;
import com.altevan.ungout.presentation.common.ItemEmptyViewProvider;
import com.paginate.Paginate;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class UserFeedFragment extends BaseFragment{
    private static final String KEY_ID = "id";

    @BindView(R.id.swipeRefreshLayout_user_feed) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_user_feed) RecyclerView mRecyclerView;

    private String userId;
    /**
     * The last page requested. It starts at 1, is reset to 1 on refresh and is raised before each
     * load-more request; after page 1, the next scroll to the end asks for page 2.
     */
    private int pageNo = 1;
    /**
     * The list the adapter displays; each change to it in this class is followed by an adapter
     * notify call.
     */
    private List<Object> items = new ArrayList<>();

    public static UserFeedFragment newInstance(String id){
        UserFeedFragment fragment = new UserFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, userId stays null and is still passed to the presenter.
        if (getArguments()!=null){
            this.userId = getArguments().getString(KEY_ID);
        }
        // Relies on adapter and feedViewProvider being injected by the time super.onCreate
        // returns. Registering ItemEmpty lets an ItemEmpty passed to showEmpty be drawn.
        subscribeErrorEvents();
        adapter.register(Feed.class, feedViewProvider);
        adapter.register(ItemEmpty.class, new ItemEmptyViewProvider(getActivity().getApplication()));
        feedViewProvider.setDeleteListener(deleteListener);
        adapter.setItems(items);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_user_feed, container, false);
    }

    @Override
    protected void initViews() {
        initRecyclerView();
    }

    private void initRecyclerView(){
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(this);
        com.jess.arms.d.k.a(mRecyclerView, new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // Runs after setAdapter, so Paginate is built on the RecyclerView with its adapter already
        // in place.
        initPaginate();
    }

    @Override
    public void onRefresh() {
        // Resets paging to the first page. The true flag matches the first load in lazyLoad, while
        // load-more passes false; every request uses the same page size, 21.
        pageNo = 1;
        mPresenter.loadMyFeeds(userId, pageNo, 21, true);
    }

    @Override
    protected void initData() {
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Only the first call loads the first page
        if (!isLoaded){
            // initData and the inherited loadData both end up here. The isLoaded check keeps the
            // page-1 request from being sent twice.
            pageNo = 1;
            mPresenter.loadMyFeeds(userId, pageNo, 21, true);
            isLoaded = true;
        }
    }

    @Override
    public void showFeeds (List<Feed> list, boolean isFirstPage, boolean isEnd) {
        // The first page replaces the list and later pages append to it; if page 1 brought 21
        // feeds and page 2 brings 21 more, the list holds 42.
        if (isFirstPage) items.clear();
        // Stored for hasLoadedAllItems, so Paginate stops asking for more after the last page.
        this.isEnd = isEnd;
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty(Object o) {
        // Ends paging and replaces every row with the single placeholder object.
        isEnd = true;
        items.clear();
        items.add(o);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Clears the spinner only when it is showing.
        if (mRefreshLayout.isRefreshing()) mRefreshLayout.setRefreshing(false);
    }

    private void initPaginate(){
        // Built once per fragment instance; later initViews calls reuse the existing paginate.
        if (paginate == null){
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // The pre-increment sends the request for the page after the last one
                    // requested.
                    mPresenter.loadMyFeeds(userId, ++pageNo, 21, false);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return isEnd;
                }
            };
            paginate = Paginate.with(mRecyclerView, callbacks)
                               .setLoadingTriggerThreshold(0)
                               .build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    private FeedViewProvider.OnFeedDeletedListener deleteListener = new FeedViewProvider.OnFeedDeletedListener() {
        @Override
        public void onFeedDeleted(int feedPos) {
            // Because feedPos is an int, List.remove(int) removes by position. notifyItemRemoved
            // with the same index keeps the adapter in step without a full redraw.
            items.remove(feedPos);
            adapter.notifyItemRemoved(feedPos);
        }
    };

    private void subscribeErrorEvents(){
        // Any ErrorEvent reloads page 1 through onRefresh, while an error in the stream itself is
        // only printed. The stream is composed with bindToLifecycle() from the base class.
        RxBus.getDefault().toObservable(ErrorEvent.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<ErrorEvent>() {
                    @Override
                    public void call(ErrorEvent errorEvent) {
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
