/*
 * Shows a paged three-column grid of fruits for one purine level, loaded through the presenter.
 * newInstance puts the level into the arguments. onCreate registers row providers on the injected
 * adapter, hands it the shared items list, reads the level and subscribes to tab reselect events.
 * initViews builds the grid and the Paginate scroll loader. onVisible loads the first page once,
 * swipe or tab reselect reloads from page 0, and scrolling to the end asks for the next page. The
 * presenter answers through showFruits, showRetryView, showError and the loading methods, which
 * change items in place and then notify the adapter.
 */
package com.altevan.ungout.presentation.purine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.altevan.ungout.R;
import com.altevan.ungout.common.adapters.LoadingRowProvider;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.PurineComponentImpl;
import com.altevan.ungout.module.PurineModule;
import com.altevan.ungout.model.entity.Banner;
import com.altevan.ungout.model.entity.End;
import com.altevan.ungout.model.entity.baike.Fruit;
import com.altevan.ungout.model.entity.user.ItemEmpty;
import com.altevan.ungout.model.event.TabEvent;
import com.altevan.ungout.presentation.base.BaseFragment;
import com.altevan.ungout.presentation.common.EndViewProvider;
import com.altevan.ungout.presentation.common.ItemEmptyViewProvider;
import com.paginate.Paginate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;
import rx.functions.Action1;

public class PurineFragment extends BaseFragment<PurinePresenter> implements SwipeRefreshLayout.OnRefreshListener, PurineContract.PurineView {

    /**
     * Fruit rows take one of the three spans; End and ItemEmpty rows take all three.
     */
    private static final int SPAN_COUNT = 3;
    private static final String LEVEL_KEY = "level";

    @BindView(R.id.recyclerView_purine)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout_purine)
    SwipeRefreshLayout mRefreshLayout;

    // 普林等级
    private int level;
    private Paginate paginator;

    /**
     * Reported to Paginate through isLoading so it does not ask again while a page is pending.
     */
    private boolean loadingMore;

    /**
     * Reported to Paginate through hasLoadedAllItems; set by showRetryView and showError.
     */
    private boolean endReached;

    /**
     * Makes onVisible load only once; cleared on pause with an empty list and on an error with an
     * empty list, so the next onVisible retries.
     */
    private boolean firstPageLoaded;

    /**
     * Whatever the presenter last returned in showFruits, passed back on the next request.
     */
    private int cursor;
    /**
     * Starts at 1 for the first load and is 0 for a refresh. After a refresh, showFruits sets it
     * to the returned cursor, say 3, so the next onLoadMore asks for page 4.
     */
    private int page = 1;

    /**
     * The same list is read by the span lookup by position, and it is changed only in place
     * followed by an adapter notify.
     */
    private List<Object> items = new ArrayList<>();

    @Inject
    protected MultiTypeAdapter adapter;
    @Inject
    protected PurineFruitItemViewProvider fruitProvider;
    @Inject
    protected EndViewProvider endProvider;
    @Inject
    protected ItemEmptyViewProvider emptyProvider;

    /**
     * 新建一个PurineFragment
     *
     * @param level 普林等级
     * @return PurineFragment
     */
    public static PurineFragment newInstance(int level) {
        PurineFragment fragment = new PurineFragment();
        Bundle args = new Bundle();
        args.putInt(LEVEL_KEY, level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each class ever put into items needs a provider here. adapter and the providers must
        // already be injected by the time onCreate runs.
        adapter.register(Fruit.class, fruitProvider);
        adapter.register(End.class, endProvider);
        adapter.register(ItemEmpty.class, emptyProvider);
        adapter.setItems(items);

        // Without arguments the level stays 0.
        if (getArguments() != null) {
            level = getArguments().getInt(LEVEL_KEY);
        }

        // bindToLifecycle ends the subscription with the fragment's lifecycle.
        RxBus.getDefault().toObservable(TabEvent.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<TabEvent>() {
                    @Override
                    public void call(TabEvent tabEvent) {
                        if (tabEvent.getTabId() == R.id.tab_purine && mRecyclerView != null) {
                            // mRecyclerView is nulled in onDestroyView, so an event arriving
                            // between then and the end of the lifecycle binding is ignored.
                            mRecyclerView.smoothScrollToPosition(0);
                            // Scrolls to the top first, then reloads from page 0 as a swipe
                            // refresh would.
                            onRefresh();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from the event stream are only printed and do not reach the user.
                        throwable.printStackTrace();
                    }
                });

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_purine, container, false);
    }

    @Override
    protected void setupComponent(@NonNull AppComponent appComponent) {
        // The module gets this fragment as the view along with the host activity cast to the
        // framework base type; inject then fills adapter and the three providers.
        PurineComponentImpl.builder()
                .initialize(appComponent)
                .purineModule(new PurineModule(this, (com.jess.arms.base.f) getActivity()))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(this);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (items.get(position) instanceof Fruit) {
                    return 1;
                }
                // Caution: span size must not bigger then the span count
                return SPAN_COUNT;
            }
        });

        com.jess.arms.d.k.a(mRecyclerView, layoutManager);
        mRecyclerView.setAdapter(adapter);

        // Runs after the adapter is set, so Paginate is built on a RecyclerView that already has
        // its adapter.
        setupPaginate();

    }

    @Override
    protected void onVisible() {
        // Called on every visibility change; loadFirstPage's flag keeps it to one request.
        loadFirstPage();
    }

    @Override
    public void onRefresh() {
        // Page and cursor both go back to 0, and isRefresh true makes showFruits clear the old
        // rows.
        page = 0;
        cursor = 0 ;
        mPresenter.requestPurineList(level, 21, page, cursor, true);
    }

    public void loadFirstPage() {
        if (!firstPageLoaded) {
            // 每页显示21篇水果, 以三列的方式显示
            mPresenter.requestPurineList(level, 21, page, cursor, true);
            // Set as soon as the request goes out, so a second onVisible before the reply does not
            // request again.
            firstPageLoaded = true;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (items.size() == 0) {
            // 列表为空时将加载状态重置为未加载
            firstPageLoaded = false;
        }
    }

    public void showNothing(Object data) {
    }


    @Override
    public void showFruits(List<Fruit> fruits, int cursor, boolean isRefresh, boolean endReached) {
        this.cursor = cursor;
        if (isRefresh) {
            // Only on refresh does page follow the cursor; later pages count up from there through
            // onLoadMore.
            page = this.cursor;
            items.clear();
        }

        items.addAll(fruits);
        if (isRefresh) {
            adapter.notifyDataSetChanged();
        } else {
            // Example: 21 rows plus 21 new ones gives 42, so the insert starts at 21 with a count
            // of 21.
            adapter.notifyItemRangeInserted(items.size() - fruits.size(), fruits.size());
        }

        showRetryView(endReached);
    }

    @Override
    public void showBanners(List<Banner> banners) {
    }

    @Override
    public void showDetail(List<Object> detail) {

    }

    @Override
    public void showRetryView(boolean endReached) {
        // On the last page an End row is appended after the fruits and spans the full width.
        this.endReached = endReached;
        if (endReached) {
            items.add(new End());
            adapter.notifyItemInserted(items.size() - 1);
        }
    }

    @Override
    public void showError() {
        // With rows already showing, the list is kept and only the error text is passed on.
        if (items.size() > 0) {
            com.jess.arms.d.k.e(getString(R.string.exception_network_error));
        } else {
            // The empty list becomes a single error row, and endReached stops Paginate from asking
            // for more.
            firstPageLoaded = false;
            endReached = true;
            items.clear();
            items.add(new ItemEmpty(R.drawable.ic_network, getString(R.string.exception_network_error)));
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showLoadingMore() {
        loadingMore = true;
    }

    @Override
    public void hideLoadingMore() {
        loadingMore = false;
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Checked first so a hide with no refresh in progress changes nothing.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    public void onLoadFinished() {

    }

    private void setupPaginate() {

        // Built once per view; onDestroyView clears it so a recreated view gets a new one.
        if (paginator == null) {

            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Set now, not only when the presenter's subscription reaches the main thread, so
                    // a list change in between (a refresh's reload) can't ask for the same page again.
                    loadingMore = true;
                    // one page show 21 fruits
                    mPresenter.requestPurineList(level, 21, ++page, cursor, false);
                }

                @Override
                public boolean isLoading() {
                    // Return true if loading is in progress, false otherwise.
                    return loadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    // Return true if all data has been loaded and no more pages are available.
                    return endReached;
                }
            };

            // A threshold of 0 asks for more only once the last row is reached; LoadingRowProvider
            // supplies the row shown while loading.
            paginator = Paginate.with(mRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .setLoadingListItemCreator(new LoadingRowProvider())
                    .build();

            // No loading row is shown until there is data.
            paginator.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the tab event handler, which checks for null, ignores events after the view
        // is gone.
        mRecyclerView = null;
        paginator = null;
    }

    public void showToast(@NonNull String message) {
        com.jess.arms.d.i.a(message);
        com.jess.arms.d.k.e(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.d.i.a(intent);
        com.jess.arms.d.k.a(intent);
    }
}
