/*
 * Shows the comments for one food item as a paged RecyclerView list driven by a MultiTypeAdapter,
 * with a header row, a title row carrying the time-sort toggle, comment rows and an empty
 * placeholder. loadData asks the presenter for page one, and the presenter answers through the
 * view callbacks, which rewrite the shared items list in place and call notifyDataSetChanged.
 * Paginate then asks for later pages through onLoadMore, gated by the loading, firstLoad and
 * isLastPage flags that those callbacks keep up to date. RxBus events for a new comment, a login
 * change or a retry either insert a row or restart at page one, and a sort change from the title
 * row restarts at page one after a delay.
 */
package com.altevan.ungout.presentation.homepage.FoodComment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.DaggerFoodComponent;
import com.altevan.ungout.common.adapters.LoadingRowProvider;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.model.entity.CommentEmpty;
import com.altevan.ungout.model.entity.bbs.Comment;
import com.altevan.ungout.model.entity.bbs.FeedDetailTitle;
import com.altevan.ungout.model.entity.homepage.FoodCommentHeader;
import com.altevan.ungout.model.entity.purine.PurineHeader;
import com.altevan.ungout.model.event.AuthEvent;
import com.altevan.ungout.model.event.CommentResult;
import com.altevan.ungout.model.event.ErrorEvent;
import com.altevan.ungout.module.FoodDetailsModule;
import com.altevan.ungout.presentation.base.BaseFragment;
import com.altevan.ungout.presentation.base.WeApplication;
import com.altevan.ungout.presentation.common.FastLoginDialog;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailPresenter;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsContract;
import com.jess.arms.base.f;
import com.jess.arms.d.k;
import com.paginate.Paginate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.functions.Action1;

/**
 * Only some contract callbacks have bodies; the rest take the call and do nothing, so a presenter
 * path that ends in one of them leaves the screen unchanged.
 */
public class FoodCommentFragment extends BaseFragment<FoodDetailPresenter> implements FoodDetailsContract.FoodDetailsView {

    /**
     * Filled, like the four binders below, by the Dagger inject call in setupComponent; they are
     * null until then.
     */
    @Inject
    MultiTypeAdapter adapter;
    @Inject
    CommentHeaderViewProvider headerProvider;
    /**
     * Shared with the title row: the fragment installs the sort listener on it and, after a failed
     * sort reload, calls rotateSortIcon to undo the icon flip.
     */
    @Inject
    FoodCommentTitleViewProvider titleProvider;
    @Inject
    FoodCommentViewProvider commentProvider;
    @Inject
    CommentEmptyViewBinder emptyProvider;
    @BindView(R.id.rv_food_comment)
    RecyclerView mRecyclerView;
    /**
     * Error panel; showSuccessMessage swaps it in for the list on a network failure,
     * showItemsWithTitle swaps it back out, and tapping it runs onRetry.
     */
    @BindView(R.id.ll_food_commend_error)
    LinearLayout linearLayout;
    private FastLoginDialog loginDialog;
    /**
     * Rows handed to the adapter once in setupRecyclerView; every later update edits this same
     * list rather than replacing it, then calls notifyDataSetChanged.
     */
    private List<Object> items = new ArrayList<>();
    private List<Object> pageData = new ArrayList<>();
    /**
     * Sent to the presenter as a string on every request; static, so all instances share it.
     */
    private static String pageSize = "20";
    /**
     * One-based page number. onLoadMore pre-increments it, so the request after page one asks for
     * 2; sort changes, auth events and retries reset it to 1.
     */
    private int page = 1;
    /**
     * Reported to Paginate through isLoading; set just before a load-more call and cleared by
     * showItemsWithTitle, showItemsWithFlag, appendItems, showWarning and the network-failure path
     * so paging can resume.
     */
    private boolean loading = false;
    private Paginate paginator;
    /**
     * Reported to Paginate through hasLoadedAllItems; showItemsWithFlag forces it true when a page
     * comes back empty.
     */
    private boolean isLastPage = false;
    private static String argId = "id";
    private String foodId;
    /**
     * Blocks onLoadMore until a first list has arrived through showItemsWithTitle or appendItems,
     * so Paginate cannot ask for page two before page one is shown.
     */
    private boolean firstLoad = true;
    private static boolean authChanged = false;
    private boolean sortPending = false;
    /**
     * Static, so the chosen order carries over to other instances of this fragment. Starts at 1; 0
     * and 1 select which presenter call onLoadMore makes, and any other value makes onLoadMore do
     * nothing.
     */
    private static int sortType = 1;

    public FoodCommentFragment() {
    }

    @OnClick(R.id.ll_food_commend_error)
    public void onRetry() {
        // With no network only a message is shown; otherwise an ErrorEvent is posted, and this
        // fragment's own ErrorEvent subscriber reloads page one.
        if(!NetworkUtils.isNetworkAvailable(getContext())){
            k.e("网络异常，请检查网络是否开启！");
        }else {
            RxBus.getDefault().post(new ErrorEvent());
        }
    }

    /**
     * The id rides in the arguments bundle so loadData can read it back with the same key,
     * including after the framework recreates the fragment.
     */
    public static FoodCommentFragment newInstance(String id) {
        FoodCommentFragment fragment = new FoodCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(argId, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        DaggerFoodComponent
                .builder()
                .initialize(appComponent)
                .foodDetailsModule(new FoodDetailsModule(this, (f) getActivity()))
                .build()
                .inject(this);
    }

    /**
     * setupRecyclerView runs before setupPaginate so the adapter is already attached when Paginate
     * builds over the RecyclerView.
     */
    @Override
    protected void initViews() {
        setupRecyclerView();
        subscribeEvents();
        setupPaginate();
    }

    protected void onLazyInit() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_food_comment, container, false);
    }

    @Override
    protected void loadData() {
        foodId = getArguments().getString(argId);
        // Login is checked at tap time, so a vote made after logging in goes straight through; the
        // vote int is sent as its decimal string, for example 2 becomes "2". The login dialog is
        // created once and reused.
        headerProvider.setOnVoteListener(new CommentHeaderViewProvider.OnVoteListener() {
            @Override
            public void onVoteSelected(int vote) {
                if (((WeApplication) getActivity().getApplication()).isLogin()) {
                    ((FoodDetailPresenter) mPresenter).likeComment(foodId, vote + "");
                } else {
                    if (loginDialog == null) {
                        loginDialog = new FastLoginDialog(getActivity());
                    }
                    loginDialog.show();
                }
            }
        });
        // Logged-in users get the token-bearing query and others the anonymous first page; both
        // answer through the list callbacks below.
        if (((WeApplication) getActivity().getApplication()).isLogin()) {
            mPresenter.loadFoodCommentsByFilter(foodId, page, pageSize, ((WeApplication) getActivity().getApplication()).getCurrentUser().getUserToken());
        } else {
            mPresenter.loadFirstCommentPage(foodId, page, pageSize);
        }
    }

    public void showUnknown(Object o) {

    }

    public void onLoadStart() {

    }

    public void onLoadEnd() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.d.i.a(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.d.i.a(intent);
    }

    public void onEmpty() {

    }

    @Override
    public void showHeader(PurineHeader header) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showItems(List<Object> items) {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    /**
     * Replaces the whole list with what the presenter sent, including its own header and title
     * rows, swaps the error panel out and clears loading and sortPending; clearing firstLoad is
     * what lets onLoadMore start paging.
     */
    @Override
    public void showItemsWithTitle(List<Object> list, String title, boolean hasMore) {
        mRecyclerView.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        items.clear();
        items.addAll(list);
        pageData = list;
        loading = false;
        sortPending = false;
        if (hasMore) {
            isLastPage = true;
        } else {
            isLastPage = false;
        }
        firstLoad = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSuccessMessage(String message) {
        // Only the presenter's network-error text is acted on; any other message is ignored.
        // During a pending sort reload the current list stays and the title icon is turned back,
        // since the order did not change; otherwise the error panel replaces the list.
        if (message.equals("网络异常")) {
            loading = false;
            if (sortPending) {
                sortPending = false;
                titleProvider.rotateSortIcon();
                k.d("网络异常，请检查网络状况后重试！");
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Appends one page below the current rows. An empty page sets isLastPage, so hasLoadedAllItems
     * reports true until a later callback rewrites it.
     */
    @Override
    public void showItemsWithFlag(List<Object> list, boolean hasMore) {
        loading = false;
        if (list.size() != 0) {
            items.addAll(list);
            if (hasMore) {
                isLastPage = true;
            } else {
                isLastPage = false;
            }
        } else {
            isLastPage = true;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only releases the loading flag, so a failed load-more can be asked for again on the next
     * scroll.
     */
    @Override
    public void showWarning(String message) {
        loading = false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void finishRefresh() {

    }

    /**
     * Reloads page one with the current user's token, read without a login check, then posts a
     * CommentResult; this fragment's own CommentResult subscriber inserts a row only when the
     * event carries a comment.
     */
    @Override
    public void showEmpty() {
        mPresenter.loadFoodCommentsByFilter(foodId, page, pageSize, ((WeApplication) getActivity().getApplication()).getCurrentUser().getUserToken());
        RxBus.getDefault().post(new CommentResult(true));
    }

    @Override
    public void hideEmpty() {
        k.d("投票失败，请检查网络！");
    }

    @Override
    public void appendItems(List<Object> list, String title, boolean hasMore) {
        // Keeps the first two rows, the header and title, and replaces everything after them with
        // list, so items must already hold at least two rows or get(1) throws. For example,
        // [header, title, c1..c20] with a 20-comment list becomes [header, title, n1..n20].
        Object header = items.get(0);
        Object titles = items.get(1);
        items.clear();
        items.add(header);
        items.add(titles);
        items.addAll(list);
        pageData = list;
        loading = false;
        if (hasMore) {
            isLastPage = true;
        } else {
            isLastPage = false;
        }
        firstLoad = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFailure(String message) {

    }

    @Override
    public void clearList() {
    }

    /**
     * Registering each entity class with its binder lets the adapter choose a row layout from the
     * class of each item. A placeholder header with empty and zero values fills row 0 until the
     * first load replaces the list.
     */
    private void setupRecyclerView() {
        adapter.register(FoodCommentHeader.class, headerProvider);
        adapter.register(FeedDetailTitle.class, titleProvider);
        adapter.register(Comment.class, commentProvider);
        adapter.register(CommentEmpty.class, emptyProvider);
        items.add(new FoodCommentHeader("", "0", "0", "0"));
        adapter.setItems(items);
        k.a(mRecyclerView, new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        titleProvider.setListener(new FoodCommentTitleViewProvider.SortChangeListener() {
            @Override
            public void onSortChanged(int position) {
                // sortPending lets a network failure roll back the icon rotation. The reload waits
                // 1000 ms, presumably to let the 500 ms flip animation finish, and always restarts
                // from page 1, resetting the field page to match.
                sortPending = true;
                sortType = position;
                page = 1;
                // Positions other than 0 and 1 still set sortPending and sortType but start no
                // reload. Each Handler posts to the thread that created it, so the presenter call
                // runs there once the delay has passed.
                switch (position) {
                    case 0:
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.loadFirstCommentPage(foodId, 1, pageSize);
                            }
                        }, 1000);
                        break;
                    case 1:
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.loadCommentsPage(foodId, 1, pageSize);
                            }
                        }, 1000);

                        break;
                }
            }
        });
    }

    /**
     * Three bus subscriptions, each tied to this fragment's lifecycle through bindToLifecycle;
     * errors in a stream are only printed.
     */
    private void subscribeEvents() {
        RxBus.getDefault().toObservable(CommentResult.class)
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<CommentResult>() {
                    @Override
                    public void call(CommentResult result) {
                        if (result.getComment() != null) {
                            // When the list is just header, title and the empty placeholder, the
                            // placeholder and old title are dropped and a fresh title row is added
                            // before the comment goes in. Example: [H, T, Empty] becomes [H, T2]
                            // and then [H, T2, comment].
                            if (items.size() == 3 && items.get(2) instanceof CommentEmpty) {
                                FoodCommentHeader header = (FoodCommentHeader) items.get(0);
                                items.clear();
                                items.add(header);
                                items.add(new FeedDetailTitle("全部回复", 1, true));
                            }
                            // Index 2 puts the new comment directly under the title, and the
                            // scroll brings it into view; items needs at least two rows here or
                            // add throws IndexOutOfBoundsException.
                            items.add(2, result.getComment());
                            adapter.notifyDataSetChanged();
                            mRecyclerView.scrollToPosition(2);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        RxBus.getDefault().toObservable(AuthEvent.class)
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<AuthEvent>() {
                    @Override
                    public void call(AuthEvent event) {
                        // Any auth change reloads the first page, with the token-bearing query
                        // when logged in.
                        page = 1;
                        if (((WeApplication) getActivity().getApplication()).isLogin()) {
                            mPresenter.loadFoodCommentsByFilter(foodId, page, pageSize, ((WeApplication) getActivity().getApplication()).getCurrentUser().getUserToken());
                        } else {
                            mPresenter.loadFirstCommentPage(foodId, page, pageSize);
                        }
                        // Types 0, 1 and 2 each set the static authChanged flag; any other type
                        // leaves it as it was, though the reload above has already run.
                        switch (event.getType()) {
                            case 0:
                                authChanged = true;
                                break;
                            case 1:
                                authChanged = true;
                                break;
                            case 2:
                                authChanged = true;
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        RxBus.getDefault().toObservable(ErrorEvent.class)
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<ErrorEvent>() {
                    @Override
                    public void call(ErrorEvent event) {
                        // Same page-one reload as the auth handler, chosen by login state, without
                        // touching authChanged.
                        page = 1;
                        if (((WeApplication) getActivity().getApplication()).isLogin()) {
                            mPresenter.loadFoodCommentsByFilter(foodId, page, pageSize, ((WeApplication) getActivity().getApplication()).getCurrentUser().getUserToken());
                        } else {
                            mPresenter.loadFirstCommentPage(foodId, page, pageSize);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * The null check keeps a second call from wrapping the RecyclerView again. A trigger threshold
     * of 0 asks for more only when the last row is reached, and the loading row starts switched
     * off.
     */
    private void setupPaginate() {
        if (paginator == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // page is pre-incremented, so it holds the number last requested; sort type 0
                    // uses loadMoreCommentList and 1 uses loadCommentList, and both skip the
                    // request while firstLoad is set.
                    switch (sortType) {
                        case 0:
                            if (!firstLoad) {
                                loading = true;
                                mPresenter.loadMoreCommentList(foodId, ++page, pageSize);
                            }
                            break;
                        case 1:
                            if (!firstLoad) {
                                loading = true;
                                mPresenter.loadCommentList(foodId, ++page, pageSize);
                            }
                            break;
                    }

                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return isLastPage;
                }
            };
            paginator = Paginate.with(mRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .setLoadingListItemCreator(new LoadingRowProvider())
                    .build();
            paginator.setHasMoreDataToLoad(false);
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();

    }
}
