/*
 * Shows a paged, pull-to-refresh list of articles for one article class, whose id comes from the
 * fragment arguments. onCreate registers binders for articles, End markers and empty items and
 * attaches the shared items list to the adapter, so the injected adapter and binders must already
 * be set by then. Loading goes through the presenter with page size 21: refresh and the first load
 * ask for page 1, and Paginate asks for the next page when the last row is reached. Results come
 * back through showArticles, which clears or appends to items and adds an End marker when more
 * pages remain.
 */
package com.altevan.ungout.presentation.baike.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.altevan.ungout.R;
import com.altevan.ungout.common.adapters.LoadingRowProvider;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.KnowledgeComponentImpl;
import com.altevan.ungout.module.KnowledgeModule;
import com.altevan.ungout.model.entity.End;
import com.altevan.ungout.model.entity.baike.Article;
import com.altevan.ungout.model.entity.baike.ArticleClass;
import com.altevan.ungout.model.entity.user.ItemEmpty;
import com.altevan.ungout.model.event.ErrorEvent;
import com.altevan.ungout.model.event.TabClick;
import com.altevan.ungout.presentation.base.BaseFragment;
import com.altevan.ungout.presentation.common.EndViewProvider;
import com.altevan.ungout.presentation.common.ItemEmptyssViewProvider;
import com.jess.arms.d.i;
import com.jess.arms.d.k;
import com.paginate.Paginate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;
import rx.functions.Action1;

/**
 * 百科知识部分的子Fragment
 */
public class KnowledgeFragment extends BaseFragment<KnowledgePresenter>
        implements SwipeRefreshLayout.OnRefreshListener, KnowledgeContract.View {
    public static final String DEFAULT_ID = "-1";
    private static final String ARG_ID = "id";

    @BindView(R.id.swipeRefreshLayout_knowledge)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView_knowledge)
    RecyclerView mRecyclerView;

    @Inject
    protected MultiTypeAdapter adapter;

    @Inject
    protected ArticleViewProvider articleViewProvider;

    @Inject
    protected EndViewProvider endViewProvider;

    @Inject
    ItemEmptyssViewProvider emptyViewProvider;

    /**
     * Returned to Paginate from isLoading; set by hideLoadMore and showEmptyView.
     */
    private boolean loadingMore;
    private Paginate paginate;
    /**
     * Last hasMore flag passed in by the presenter, returned to Paginate from hasLoadedAllItems.
     */
    private boolean hasMore;
    /**
     * Guards loadDataIfNeeded so the first page is requested once; onPause resets it when the list
     * is still empty.
     */
    private boolean isDataLoaded;
    /**
     * Page number last requested; set back to 1 on refresh and first load, and pre-incremented by
     * each load-more.
     */
    private int page = 1;
    private String classId;
    /**
     * The adapter displays this same list instance, so it is changed in place and the adapter is
     * notified after each change.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * The id is kept in the arguments so it survives fragment recreation and is read back in
     * onCreate.
     */
    public static KnowledgeFragment newInstance(String id) {
        KnowledgeFragment fragment = new KnowledgeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("yaojie", "onC444444reate: ");
        if (getArguments() != null) {
            classId = getArguments().getString(ARG_ID);
        }

        // Each registered class maps list entries of that type to its binder.
        adapter.register(Article.class, articleViewProvider);
        adapter.register(End.class, endViewProvider);
        adapter.register(ItemEmpty.class, emptyViewProvider);
        adapter.setItems(items);

        // bindToLifecycle ends this subscription with the fragment; only type 1 events act, and
        // only while the list view exists, because onDestroyView nulls mRecyclerView.
        RxBus.getDefault().toObservable(TabClick.class)
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<TabClick>() {
                    @Override
                    public void call(TabClick event) {
                        switch (event.getType()) {
                            case 1:
                                if (mRecyclerView != null) {
                                    mRecyclerView.smoothScrollToPosition(0);
                                    onRefresh();
                                }
                                break;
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
        View rootView = inflater.inflate(R.layout.fragment_knowledge, container, false);
        return rootView;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        KnowledgeComponentImpl.builder()
                .initialize(appComponent)
                .knowledgeModule(new KnowledgeModule(this, (com.jess.arms.base.f)getActivity()))
                .build()
                .injectKnowledgeFragment(this);
    }

    @Override
    protected void initViews() {
        setupViews();
    }

    private void setupViews() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(this);

        k.a(mRecyclerView, new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        // Called after setAdapter, so Paginate is built on the RecyclerView with its adapter and
        // layout manager already in place.
        initPaginate();
    }

    @Override
    protected void loadData() {
        loadDataIfNeeded();
    }

    @Override
    public void onRefresh() {
        // Both pull-to-refresh and the tab-click event restart at page 1 with refresh true, so
        // showArticles replaces the list instead of appending to it.
        page = 1;
        // 使用下拉刷新加载
        mPresenter.loadArticles(classId, 21, page, true);
    }

    protected void loadDataIfNeeded() {
        // The first loadData asks for page 1 and sets the flag; later calls do nothing until
        // onPause finds the list empty and clears it.
        if (!isDataLoaded) {
            page = 1;
            mPresenter.loadArticles(classId, 21, page, true);
            isDataLoaded = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // An empty list at pause clears the flag, so the next loadData asks for the first page
        // again.
        if (items.size() == 0) {
            isDataLoaded = false;
        }
    }

    public void onEventReceived(Object event) {

    }

    @Override
    public void showArticleClasses(List<ArticleClass> articles) {

    }

    @Override
    public void showArticles(List<Article> articles, boolean refresh, boolean hasMore) {
        // Refresh drops all entries, including any End marker left from earlier pages.
        if (refresh) {
            items.clear();
        }
        items.addAll(articles);

        if (refresh) {
            adapter.notifyDataSetChanged();

        } else {
            // items.size() minus articles.size() is the index of the first appended article, e.g.
            // 22 entries plus 21 new gives size 43 and a range starting at 22.
            adapter.notifyItemRangeInserted(items.size() - articles.size(), articles.size());
        }

        // Runs after the articles are added so an End marker lands after them.
        setLoadMoreEnabled(hasMore);
    }

    @Override
    public void setLoadMoreEnabled(boolean hasMore) {
        this.hasMore = hasMore;

        // The End marker goes at the last index, e.g. 43 entries grow to 44 and position 43 is
        // reported as inserted.
        if (hasMore) {
            items.add(new End());
            adapter.notifyItemInserted(items.size() - 1);
        }
    }

    @Override
    public void refreshAfterComment() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Only stops the spinner when it is running.
        if (mRefreshLayout.isRefreshing())
            mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void hideLoadMore() {
        loadingMore = true;
    }

    @Override
    public void showEmptyView() {
        loadingMore = false;
    }

    private void initPaginate() {
        if (paginate == null) {
            // The null check keeps a second Paginate from being built for the same view;
            // onDestroyView clears it so the next view gets a new one.
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {

                @Override
                public void onLoadMore() {
                    // Pre-increment stores the next page before the request, e.g. page 1 becomes
                    // 2, and refresh false makes showArticles append.
                    mPresenter.loadArticles(classId, 21, ++page, false);
                }

                @Override
                public boolean isLoading() {
                    return loadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return hasMore;
                }
            };

            // Threshold 0 starts loading only when the last row comes into view;
            // LoadingRowProvider supplies the loading row.
            paginate = Paginate.with(mRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .setLoadingListItemCreator(new LoadingRowProvider())
                    .build();

            // Starts with Paginate's loading row turned off.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view, so the tab-click handler, which lives as long as the fragment,
        // finds null and skips.
        mRecyclerView = null;
        paginate = null;
    }

    @Override
    public void a(@NonNull String message) {
        i.a(message);
        k.e(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        i.a(intent);
        k.a(intent);
    }

    public void hidePlaceholder() {

    }

    /**
     * Calls loadData on each ErrorEvent until the lifecycle ends; a request is only made while
     * isDataLoaded is false.
     */
    private void subscribeErrorEvents() {
        RxBus.getDefault().toObservable(ErrorEvent.class)
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<ErrorEvent>() {
                    @Override
                    public void call(ErrorEvent event) {
                        loadData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
