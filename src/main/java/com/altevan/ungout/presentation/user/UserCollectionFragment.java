/*
 * Shows one kind of the user's saved entries (recipe, article, feed and QACollection items) in a
 * paged RecyclerView with pull-to-refresh. The presenter is asked for pages of 21 through
 * loadFavoritesByType and answers through the view callbacks: appendItems fills or replaces the
 * shared items list, showResult swaps in a single item, and removeItem drops one row. The Paginate
 * callbacks read the loading and hasLoadedAll flags that displayPlaceholder, dismissPlaceholder,
 * appendItems and showResult write, so no page is requested while one is running or after the last
 * one arrived. onCreate registers every view provider and binds items before onResume triggers the
 * first load.
 */
package com.altevan.ungout.presentation.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.DaggerUserComponent;
import com.altevan.ungout.module.UserModule;
import com.altevan.ungout.model.BbsModel;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.altevan.ungout.model.entity.baike.Article;
import com.altevan.ungout.model.entity.baike.Recipe;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.bbs.UserComment;
import com.altevan.ungout.model.entity.homepage.QACollection;
import com.altevan.ungout.model.entity.user.InviteInfo;
import com.altevan.ungout.model.entity.user.InviteMultiBean;
import com.altevan.ungout.model.entity.user.ItemEmpty;
import com.altevan.ungout.model.entity.user.NotificationCenter;
import com.altevan.ungout.model.entity.user.SignDescription;
import com.altevan.ungout.model.entity.user.SignOption;
import com.altevan.ungout.model.event.ErrorEvent;
import com.altevan.ungout.presentation.base.BaseFragment;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.baike.knowledge.ArticleViewProvider;
import com.altevan.ungout.presentation.baike.recipe.RecipeBigViewProvider;
import com.altevan.ungout.presentation.bbs.FeedViewProvider;
import com.altevan.ungout.presentation.common.ItemEmptyssViewProvider;
import com.google.gson.Gson;
import com.paginate.Paginate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;
import rx.functions.Action1;

public class UserCollectionFragment extends BaseFragment<UserPresenter> implements
        SwipeRefreshLayout.OnRefreshListener, UserContract.UserView {

    /**
     * Collection type codes passed to newInstance and forwarded to the presenter; ALL_TYPE is 0,
     * which is also the value collectionType keeps when no type was supplied.
     */
    public static final int RECIPE_TYPE = 1;
    public static final int ARTICLE_TYPE = 2;
    public static final int FEED_TYPE = 3;
    public static final int ALL_TYPE = 0;
    private static final String TYPE_KEY = "type";

    @Inject
    protected MultiTypeAdapter adapter;

    @BindView(R.id.recyclerView_user_collection)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout_user_collection)
    SwipeRefreshLayout mRefreshLayout;
    @Inject
    protected ApiManager userModel;
    @Inject
    protected CacheProvider userComponentDependency;
    @Inject
    protected Gson gson;

    /**
     * Number of the last requested page; it is reset to 1 on refresh and pre-incremented for each
     * load-more, so the request after the first page asks for page 2.
     */
    private int currentPage = 1;
    private List<Object> items = new ArrayList<>();
    private int collectionType;
    private Paginate paginate;
    /**
     * Set by displayPlaceholder and cleared by dismissPlaceholder; Paginate reads it through
     * isLoading so it does not fire a second load-more while a request is running.
     */
    private boolean loading;
    /**
     * Written by appendItems and forced to true by showResult; while it is true Paginate asks for
     * no further pages, until a later refresh reports otherwise.
     */
    private boolean hasLoadedAll;
    private WeApplication app;
    // Removes an entry from the user's collection when a provider reports a cancel.
    private CancelCallback cancelListener = new CancelCallback() {
        @Override
        public void onCancel(int position, String targetId) {
            // collectionType tells the presenter which kind of entry is cancelled; position is the
            // row's index within items.
            mPresenter.handleAction(collectionType, targetId, position);

        }
    };

    /**
     * The type travels in the arguments bundle so the fragment keeps it when it is recreated;
     * onCreate reads it back under TYPE_KEY.
     */
    public static UserCollectionFragment newInstance(int type) {
        UserCollectionFragment fragment = new UserCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the application is already available to anything the
        // base class runs there.
        app = (WeApplication) getActivity().getApplication();
        super.onCreate(savedInstanceState);
        // Without arguments, or without the key, collectionType stays 0, which is the ALL_TYPE
        // code.
        if (getArguments() != null) {
            collectionType = getArguments().getInt(TYPE_KEY);
        }

        // The injected fields (adapter, userModel, userComponentDependency, gson) are used from
        // here on, so injection must already have finished during super.onCreate.
        RecipeBigViewProvider recipe = new RecipeBigViewProvider((com.jess.arms.base.f) getActivity());
        // Every provider that can cancel an entry gets the same cancelListener, so a cancel from
        // any row type reaches handleAction with this fragment's collectionType.
        recipe.setCollectPresenter(cancelListener);
        ArticleViewProvider articleViewProvider = new ArticleViewProvider(app, (com.jess.arms.base.f) getActivity());
        articleViewProvider.setCollectionPresenter(cancelListener);
        FeedViewProvider feedViewProvider = new FeedViewProvider(app, (com.jess.arms.base.f) getActivity(), new BbsModel(userModel, userComponentDependency, gson, app));
        QACollectionViewProvider qACollection = new QACollectionViewProvider((com.jess.arms.base.f) getActivity());
        feedViewProvider.setCollectionHandler(cancelListener);
        adapter.register(ItemEmpty.class, new ItemEmptyssViewProvider(app));
        adapter.register(Recipe.class, recipe);
        adapter.register(Article.class, articleViewProvider);
        adapter.register(Feed.class, feedViewProvider);
        adapter.register(QACollection.class, qACollection);
        // From here on items is only changed in place and the adapter is notified of each change;
        // setItems is not called again.
        adapter.setItems(items);
        subscribeErrorEvents();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_user_collection, container, false);
    }

    @Override
    protected void setupComponent(AppComponent component) {
        DaggerUserComponent.builder().initialize(component)
                .userModule(new UserModule(this, (com.jess.arms.base.f) getActivity()))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        setupViews();
    }

    private void setupViews() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(this);
        com.jess.arms.d.k.a(mRecyclerView, new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // Paginate wraps the adapter that is already set on the RecyclerView, so the adapter must
        // be attached before initPaginate runs.
        initPaginate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 with refresh set to true, which replaces whatever was shown
        // before.
        loadFirstPage();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Same request as loadFirstPage: page 1, page size 21, and refresh set to true so
        // appendItems clears the list before adding rows.
        mPresenter.loadFavoritesByType(collectionType, currentPage, 21, true);
    }

    protected void onEmptyData() {

    }

    protected void loadFirstPage() {
        currentPage = 1;
        mPresenter.loadFavoritesByType(collectionType, currentPage, 21, true);
    }

    @Override
    public void showItems(List<Object> items) {
    }

    @Override
    public void appendItems(List<Object> items, boolean refresh, boolean loadedAll) {
        // Stored before the list changes, so the next hasLoadedAllItems check by Paginate already
        // sees the new state.
        hasLoadedAll = loadedAll;
        if (refresh) {
            this.items.clear();
        }
        this.items.addAll(items);
        // A refresh redraws every row, while an append notifies only the new range. Example: 21
        // rows are shown and 21 more arrive, so the size becomes 42 and the range starts at 42 -
        // 21 = 21 with a count of 21.
        if (refresh) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        }
    }

    @Override
    public void showResult(Object result) {
        // A single result replaces the whole list and ends paging, so scrolling to the bottom
        // requests no more pages.
        hasLoadedAll = true;
        items.clear();
        items.add(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeItem(int position) {
        // position must lie within items; every later row moves up by one, and notifyItemRemoved
        // animates that shift.
        items.remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void showCommentList(List<UserComment> comments, boolean isLoadedAll, boolean enableLoadMore) {

    }

    @Override
    public void showMoreComments(List<UserComment> comments, boolean isRefresh, boolean enableLoadMore) {

    }

    @Override
    public void showCountLabel(int count, String modifier) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.d.i.a(message);
        com.jess.arms.d.k.e(message);
    }

    public void onItemLoaded(Object item) {

    }

    @Override
    public void showInviteInfo(InviteInfo inviteInfo) {

    }

    @Override
    public void showInviteList(List<InviteMultiBean> items, boolean loadedAll) {


    }

    @Override
    public void showNotice(String title, String summary) {

    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void displayPlaceholder() {
        loading = true;
    }

    @Override
    public void dismissPlaceholder() {
        loading = false;
    }

    @Override
    public void showSignInfo(SignDescription description, List<SignOption> options) {

    }

    @Override
    public void showSignOption(SignOption signResult) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showTips(String tips) {

    }

    @Override
    public void showNotifications(List<NotificationCenter> notifications) {

    }

    public void launchIntent(@NonNull Intent intent) {
        com.jess.arms.d.i.a(intent);
        com.jess.arms.d.k.a(intent);
    }

    @Override
    public void setLoadMoreEnabled(boolean type) {

    }

    @Override
    public void showLoading() {
        // Progress is shown only through the swipe indicator, which hideLoading turns off again.
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void initPaginate() {
        // Paginate is built at most once per fragment instance; any later call keeps the existing
        // one.
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // The pre-increment moves currentPage to the page being requested, for example
                    // from 1 to 2, and refresh set to false makes appendItems add rows at the end.
                    mPresenter.loadFavoritesByType(collectionType, ++currentPage, 21, false);
                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return hasLoadedAll;
                }
            };
            // A threshold of 0 fires onLoadMore only when the last item becomes visible, and no
            // loading row is shown at the start.
            paginate = Paginate.with(mRecyclerView, callbacks).setLoadingTriggerThreshold(0)
                    .build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    public void onEmptyFound() {

    }

    // Reloads the list whenever an ErrorEvent is posted on the bus.
    private void subscribeErrorEvents() {
        // bindToLifecycle ends this subscription with the fragment's lifecycle. Each ErrorEvent
        // calls onRefresh, which reloads page 1, while an error in the stream itself is only
        // printed.
        RxBus.getDefault().toObservable(ErrorEvent.class)
                .compose(this.bindToLifecycle())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onErrorEvent((ErrorEvent) o);
                    }

                    private void onErrorEvent(ErrorEvent e) {
                        onRefresh();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    private void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
