/*
 * Shows the forum home screen as a multi-type list in a three-column grid, backed by the items
 * list that the adapter also reads. onCreate registers one view provider per item class and
 * subscribes to bus events, and initViews then wires the toolbar, refresh layout, scroll listener
 * and pagination. The presenter fills the list through showHome, which replaces it, and
 * appendFeeds, which adds to its end; setNoMore stores the flag that pagination reads and may add
 * an End row. Home data loads when the fragment becomes visible and has not loaded yet, and again
 * on pull-to-refresh, a tab click of type 2 or any ErrorEvent.
 */
package com.altevan.ungout.presentation.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevan.ungout.R;
import com.altevan.ungout.common.adapters.LoadingRowProvider;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.model.entity.End;
import com.altevan.ungout.model.entity.bbs.BbsAllTopic;
import com.altevan.ungout.model.entity.bbs.BbsBanner;
import com.altevan.ungout.model.entity.bbs.BbsLatest;
import com.altevan.ungout.model.entity.bbs.BbsTopic;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.bbs.FeedTop;
import com.altevan.ungout.model.entity.user.ItemEmpty;
import com.altevan.ungout.model.event.ErrorEvent;
import com.altevan.ungout.model.event.FeedEvent;
import com.altevan.ungout.model.event.TabClick;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.common.FastLoginDialog;
import com.altevan.ungout.presentation.search.SearchActivity;
import com.paginate.Paginate;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class BbsFragment extends BaseFragment {

    /**
     * Column count of the grid: BbsTopic rows take one column each, and every other row spans all
     * SPAN_COUNT columns.
     */
    private static final int SPAN_COUNT = 3;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipeRefreshLayout_bbs)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_bbs)
    RecyclerView mRecyclerView;
    @BindView(R.id.fab_menu_bbs)
    com.github.clans.fab.FloatingActionButton mActionMenu;

    /**
     * Page of the feed list last requested. It is reset to 1 on each home load and pre-incremented
     * before each loadFeedList call, so the first load-more asks for page 2.
     */
    private int page = 1;
    /**
     * Handed to the adapter in onCreate and only changed in place, never replaced, so every change
     * here must be followed by an adapter notify call.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Minimum vertical delta, in pixels per onScrolled call, before the floating button reacts;
     * smaller movements are ignored.
     */
    private int scrollThreshold = 4;

    /**
     * Guests who tap the posting item get a login dialog. Logged-in users get an analytics event
     * and the posting screen, and only that path reports the click as handled.
     */
    private Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            boolean handled = false;
            switch (item.getItemId()) {
                case R.id.action_fatie:
                    if (!((WeApplication) getActivity().getApplication()).isLogin()) {
                        FastLoginDialog fastLoginDialog = new FastLoginDialog(getActivity());
                        fastLoginDialog.show();
                    } else {
                        MobclickAgent.onEvent(getActivity(), "clickNewfeedButton");
                        Intent intent = PostingActivity.newIntent(getActivity());
                        getActivity().startActivity(intent);
                        handled = true;
                    }
                    break;
            }
            return handled;
        }
    };

    public static BbsFragment newInstance() {
        return new BbsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册
        adapter.register(BbsBanner.class, bannerViewProvider);
        adapter.register(BbsTopic.class, topicViewProvider);
        adapter.register(FeedTop.class, feedTopViewProvider);
        adapter.register(BbsLatest.class, latestViewProvider);
        adapter.register(Feed.class, feedViewProvider);
        adapter.register(End.class, loadMoreViewProvider);
        adapter.register(BbsAllTopic.class, feedAllTopicViewBinder);
        adapter.register(ItemEmpty.class, emptyViewProvider);
        //初始化
        adapter.setItems(items);
        // The error, tab and feed subscriptions are all composed with bindToLifecycle, so they end
        // with the fragment's lifecycle.
        subscribeErrorEvent();
        //监听Tab更新
        RxBus.getDefault().toObservable(TabClick.class)
                .compose(this.<TabClick>bindToLifecycle())
                .subscribe(new Action1<TabClick>() {
                    @Override
                    public void call(TabClick tabClick) {
                        // Only tab type 2 is acted on: the list scrolls to the top and the home
                        // data reloads. The null check covers clicks that arrive after
                        // onDestroyView has cleared the view.
                        switch (tabClick.getType()) {
                            case 2:
                                if (mRecyclerView == null) break;
                                mRecyclerView.smoothScrollToPosition(0);
                                onRefresh();
                                break;
                            default:
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        RxBus.getDefault().toObservable(FeedEvent.class)
                .compose(this.<FeedEvent>bindToLifecycle())
                .subscribe(new Action1<FeedEvent>() {
                    @Override
                    public void call(FeedEvent feedEvent) {
                        // The event position indexes this fragment's items. The counters change
                        // only if that row is a Feed, and then only that row is redrawn; for
                        // example, action 2 at position 5 adds one to cai and marks that feed as
                        // disliked.
                        if (items.get(feedEvent.getPosition()) instanceof Feed) {
                            Feed feed = (Feed) items.get(feedEvent.getPosition());
                            switch (feedEvent.getAction()) {
                                case 1:
                                    feed.addZan(1);
                                    feed.setIslike(true);
                                    break;
                                case 2:
                                    feed.addCai(1);
                                    feed.setIsdislike(true);
                                    break;
                                case 0:
                                    feed.addHug(1);
                                    feed.setIshug(true);
                                    break;
                            }
                            adapter.notifyItemChanged(feedEvent.getPosition());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_bbs2, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the loading flag on pause. If nothing is shown, it also clears isLoaded, so the
        // next onVisible reloads through loadData.
        isLoading = false;
        if (items.size() == 0) {
            isLoaded = false;
        }
    }

    @Override
    protected void initViews() {
        // The navigation icon slot serves as the search entry. Its click opens SearchActivity with
        // code 202 and the forum search title and hint strings.
        mToolbar.setNavigationIcon(R.drawable.ic_sousuo_svg);
        mToolbar.inflateMenu(R.menu.menu_bbs);
        mToolbar.setOnMenuItemClickListener(menuItemClickListener);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "clickFeedSearchBarLD");
                Intent intent = SearchActivity.createIntent(getActivity(), 202, getString(R.string.search_bbs), getString(R.string.search_bbs_hint));
                getActivity().startActivity(intent);
            }
        });
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(this);
        final GridLayoutManager gl = new GridLayoutManager(getActivity(), SPAN_COUNT);
        gl.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads items by adapter position, so this lookup must see the same list that the
                // adapter shows.
                return items.get(position) instanceof BbsTopic ? 1 : SPAN_COUNT;
            }
        });
        com.jess.arms.d.k.a(mRecyclerView, gl);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setAdapter(adapter);
        setupScrollListener();
        // This must run after setAdapter, because Paginate wraps the adapter already attached to
        // the RecyclerView.
        setupPaginate();
    }

    private void setupScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Moving down by more than scrollThreshold hides the button and moving up by more
                // shows it; for example, dy = 10 hides it and dy = -3 does nothing.
                if (Math.abs(dy) > scrollThreshold) {
                    if (dy > 0) {
                        mActionMenu.hide(true);
                    } else {
                        mActionMenu.show(true);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops with the button hidden, the button reappears after 500 ms.
                // The inner null check covers the view being unbound during that delay.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mActionMenu != null && mActionMenu.isHidden()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mActionMenu != null) {
                                mActionMenu.show(true);
                            }
                        }
                    }, 500L);
                }
            }
        });
    }

    /**
     * Applies the same login gate as the toolbar item, here bound to the floating button.
     */
    @OnClick(R.id.fab_menu_bbs)
    public void posting() {
        if (!((WeApplication) getActivity().getApplication()).isLogin()) {
            FastLoginDialog fastLoginDialog = new FastLoginDialog(getActivity());
            fastLoginDialog.show();
        } else {
            MobclickAgent.onEvent(getActivity(), "clickNewfeedButton");
            Intent intent = PostingActivity.newIntent(getActivity());
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from page 1 and requests home data with the arguments 0 and 21;
        // 21 is also the page size that onLoadMore passes.
        page = 1;
        mPresenter.loadHome(0, 21);
    }

    @Override
    protected void onVisible() {
        loadData();
    }

    @Override
    public void loadData() {
        // isLoaded stops a reload on every visibility change; only onPause with an empty list
        // resets it.
        if (!isLoaded) {
            page = 1;
            mPresenter.loadHome(0, 21);
            isLoaded = true;
        }
    }

    @Override
    public void showHome(List<Object> items, boolean hasMore) {
        // Replaces the contents in place, because the adapter holds this same list reference, then
        // lets setNoMore decide whether to append an End row.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
        setNoMore(hasMore);
    }

    @Override
    public void appendFeeds(List<Feed> items, boolean hasMore) {
        this.items.addAll(items);
        // The insert range starts at the old size: with 21 rows before and 21 appended, positions
        // 21 through 41 are announced.
        adapter.notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        setNoMore(hasMore);
    }


    @Override
    public void showMessage(@NonNull String msg) {
        super.showMessage(msg);
        // Only this exact message swaps the list for a single ItemEmpty row with the net_error
        // icon and texts; every other message only goes through the base class.
        if (msg.contentEquals("网络异常")) {
            items.clear();
            items.add(new ItemEmpty(
                    R.mipmap.ic_wangluoyichang,
                    com.jess.arms.d.k.d(R.string.net_error_info),
                    com.jess.arms.d.k.d(R.string.net_error_infos)
            ));
            adapter.notifyDataSetChanged();
        }
    }

    public void setNoMore(boolean hasMore) {
        // The value passed in becomes isEnd, which the pagination callback returns from
        // hasLoadedAllItems; when it is true, an End row is also added at the bottom.
        this.isEnd = hasMore;
        if (hasMore) {
            items.add(new End());
            adapter.notifyItemInserted(items.size() - 1);
        }
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void setupPaginate() {
        // Paginate is built only once per view, because onDestroyView nulls it and a recreated
        // view then gets a new instance bound to the new RecyclerView.
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // The counter advances before the request, so page always holds the page last
                    // asked for.
                    mPresenter.loadFeedList(++page, 21);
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
            // A threshold of 0 triggers loading only when the last row is reached. The loading row
            // comes from LoadingRowProvider, and pagination starts with that row turned off.
            paginate = Paginate.with(mRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .setLoadingListItemCreator(new LoadingRowProvider())
                    .build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling these makes the bus handlers' null checks skip work while the view is gone, and
        // lets setupPaginate build anew.
        mRecyclerView = null;
        paginate = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any ErrorEvent on the bus reloads the home data from page 1 through onRefresh.
     */
    private void subscribeErrorEvent() {
        RxBus.getDefault().toObservable(ErrorEvent.class)
                .compose(this.<ErrorEvent>bindToLifecycle())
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
