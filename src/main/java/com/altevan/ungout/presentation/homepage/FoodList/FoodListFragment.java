/*
 * Shows a paged food list with pull-to-refresh for one category id and classification, read from
 * the fragment arguments, and opens a details screen when an item is tapped. Swipe refresh, the
 * retry event, a classification event and the first load each restart at page 1 with refreshing
 * set, while scrolling to the end asks the presenter for the next page with refreshing cleared.
 * The presenter answers through showFruitList, showError or showMessage. These read refreshing to
 * decide whether to replace or append the shared fruits list and whether to undo the page
 * increment. Two RxBus subscriptions, bound to the fragment lifecycle, carry the retry and
 * classification events.
 */
package com.altevan.ungout.presentation.homepage.FoodList;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altevan.ungout.R;
import com.altevan.ungout.common.adapters.HomePageFruitAdapter;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.view.CustomerLoadMoreView;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.DaggerFoodListComponent;
import com.altevan.ungout.module.FoodListModule;
import com.altevan.ungout.model.entity.homepage.HomePage;
import com.altevan.ungout.model.entity.homepage.HomePageLoadMore;
import com.altevan.ungout.model.event.ClassIfication;
import com.altevan.ungout.model.event.ErrorEvent;
import com.altevan.ungout.presentation.base.BaseFragment;
import com.altevan.ungout.presentation.homepage.FoodDetails.FoodDetailsActivity;
import com.jess.arms.d.i;
import com.jess.arms.d.k;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class FoodListFragment extends BaseFragment<FoodListPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, FoodListContract.View {
    @BindView(R.id.ll_click_refresh)
    RelativeLayout llClickRefresh;
    @BindView(R.id.ll_click_error)
    RelativeLayout llClickError;
    @BindView(R.id.rv_list_foodlist)
    RecyclerView rvListFoodList;
    @BindView(R.id.swipe_refresh_foodlist)
    SwipeRefreshLayout swipeRefreshLayout;
    private HomePageFruitAdapter adapter;
    /**
     * Only cleared and refilled, never reassigned, so the item click handler's
     * fruits.get(position) reads the same items the response handlers put there.
     */
    private List<HomePage.FruitsBean> fruits = new ArrayList<>();
    /**
     * True while a page-1 load is pending (swipe, retry, classification change or first load) and
     * false during a load-more; every response handler reads it to pick replace or append, then
     * resets it to false.
     */
    private boolean refreshing = false;
    /**
     * Page last requested. Load-more increments it before sending, so showError and showMessage
     * decrement it after a failed load-more and the same page is asked for again.
     */
    private int page = 1;
    /**
     * Passed to the presenter as it is; the refresh branch of showFruitList compares the result
     * size against the literal 20, which matches this value.
     */
    private String pageSize = "20";
    /**
     * Class code sent with every request: set from the arguments in initData and overwritten by
     * the classification event handler.
     */
    private String classification;
    /**
     * Category id from the arguments; nothing below changes it after initData.
     */
    private String categoryId;
    /**
     * Stops a second loadData from firing the first request again.
     */
    private boolean firstLoad = true;
    private boolean classificationChanged = false;
    /**
     * Argument keys written by newInstance and read back by initData; both sides must use the same
     * constants.
     */
    private static final String ARG_ID = "id";
    private static final String ARG_CLASSIFICATION = "classification";

    /**
     * The id argument becomes categoryId in initData; a fragment built any other way has no
     * arguments, and initData reads them without a null check.
     */
    public static FoodListFragment newInstance(String id, String classification) {
        FoodListFragment fragment = new FoodListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        args.putString(ARG_CLASSIFICATION, classification);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.ll_click_error)
    public void Retry() {
        // With no network only the message call runs and no event is posted, so nothing reloads.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            k.e("网络异常，请检查网络状况后重试！");
        } else {
            // The ErrorEvent reaches the subscriber in registerRetryEvent, which runs onRefresh,
            // so a retry is a full reload from page 1.
            RxBus.getDefault().post(new ErrorEvent());
        }
    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        DaggerFoodListComponent.builder()
                .initialize(appComponent)
                .foodListModule(new FoodListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both subscriptions use bindToLifecycle, so RxLifecycle ends them at the lifecycle event
        // matching onCreate.
        registerRetryEvent();
        RxBus.getDefault().toObservable(ClassIfication.class)
                .compose(this.<ClassIfication>bindToLifecycle())
                .subscribe(new Action1<ClassIfication>() {
                    @Override
                    public void call(ClassIfication classIfication) {
                        handleClassification(classIfication);
                    }

                    // Puts paging back to page 1 in refresh mode and disables load-more, so the
                    // answer replaces the list, then maps the event type to the class code sent to
                    // the server, for example type 4 sends "5" and type 6 sends "3".
                    private void handleClassification(ClassIfication classIfication) {
                        classificationChanged = true;
                        page = 1;
                        refreshing = true;
                        adapter.setEnableLoadMore(false);
                        // Types 0 to 9 each request page 1 with a new code; type 10 sends no
                        // request and shows the refresh placeholder; any other type sends nothing
                        // and only keeps the flags set above.
                        switch (classIfication.getType()) {
                            case 0:
                                classification = "-1";
                                mPresenter.requestFruitList(page, pageSize, categoryId, classification);
                                break;
                            case 1:
                                classification = "0";
                                mPresenter.requestFruitList(page, pageSize, categoryId, classification);
                                break;
                            case 2:
                                classification = "1";
                                mPresenter.requestFruitList(page, pageSize, categoryId, classification);
                                break;
                            case 3:
                                classification = "2";
                                mPresenter.requestFruitList(page, pageSize, categoryId, classification);
                                break;
                            case 4:
                                classification = "5";
                                mPresenter.requestFruitList(page, pageSize, categoryId, classification);
                                break;
                            case 5:
                                classification = "6";
                                mPresenter.requestFruitList(page, pageSize, categoryId, classification);
                                break;
                            case 6:
                                classification = "3";
                                mPresenter.requestFruitList(page, pageSize, categoryId, classification);
                                break;
                            case 7:
                                classification = "4";
                                mPresenter.requestFruitList(page, pageSize, categoryId, classification);
                                break;
                            case 8:
                                classification = "7";
                                mPresenter.requestFruitList(page, pageSize, categoryId, classification);
                                break;
                            case 9:
                                classification = "8";
                                mPresenter.requestFruitList(page, pageSize, categoryId, classification);
                                break;
                            case 10:
                                // Leaves classification unchanged and refreshing still true, as
                                // set above.
                                swipeRefreshLayout.setRefreshing(false);
                                llClickRefresh.setVisibility(View.VISIBLE);
                                rvListFoodList.setVisibility(View.GONE);
                                break;
                        }
                        // Runs for every event type, including 10 and unmatched types.
                        rvListFoodList.smoothScrollToPosition(0);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        // Errors from the classification stream are only printed.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void initViews() {
        // Creates the adapter that initData and the event handlers call into.
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // The same colour is given twice, so the refresh spinner shows a single colour.
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#00CE9A"),Color.parseColor("#00CE9A"));
        //获取Arguments
        classification = getArguments().getString(ARG_CLASSIFICATION);
        categoryId = getArguments().getString(ARG_ID);
        // Only the first call sends a request; later calls only reread the arguments. This first
        // request uses requestFruitListWithNetCheck, whose unknown-host error arrives as
        // showMessage("NetError").
        if (firstLoad) {
            swipeRefreshLayout.setRefreshing(true);
            adapter.setEnableLoadMore(false);
            refreshing = true;
            mPresenter.requestFruitListWithNetCheck(page, pageSize, categoryId, classification);
        }
        firstLoad = false;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_food_list, container, false);
    }

    @Override
    protected void loadData() {
        // Goes through initData, so the firstLoad guard decides whether this call fetches
        // anything.
        initData();
    }

    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        i.a(message);
        if (refreshing) {
            if (message.equals("NetError")) {
                llClickError.setVisibility(View.VISIBLE);
                llClickRefresh.setVisibility(View.GONE);
                rvListFoodList.setVisibility(View.GONE);
            }
        } else {
            // Outside a refresh the message means a failed load-more: the page steps back and the
            // adapter marks the footer as failed.
            page--;
            adapter.loadMoreFail();
        }
        // Runs in both cases: the spinner stops, swipe and load-more are re-enabled and refreshing
        // clears.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);
        adapter.setEnableLoadMore(true);
        refreshing = false;
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        i.a(intent);

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showFruitList(HomePageLoadMore movie) {
        llClickRefresh.setVisibility(View.GONE);
        llClickError.setVisibility(View.GONE);
        rvListFoodList.setVisibility(View.VISIBLE);
        // A refresh replaces the list. Fewer than 20 items, or the server reporting the last page,
        // closes load-more. A load-more appends, then re-enables swipe, which onLoadMoreRequested
        // had switched off; a refresh re-enables it too, as it cancels a load-more still pending.
        if (refreshing) {
            fruits.clear();
            fruits.addAll(movie.getFruits());
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
            adapter.setEnableLoadMore(true);
            // Example: a refresh returning 12 items ends load-more even when isLastPage is false,
            // while 20 items with isLastPage false leaves it open.
            if(movie.getFruits().size() < 20){
                adapter.loadMoreEnd();
            }
            if (movie.getFruit_page().isLastPage()) {
                adapter.loadMoreEnd();
            }
        } else {
            fruits.addAll(movie.getFruits());
            swipeRefreshLayout.setEnabled(true);
            adapter.loadMoreComplete();
            if (movie.getFruit_page().isLastPage()) {
                adapter.loadMoreEnd();
            }
        }
        refreshing = false;
        // Redraws after the direct changes to fruits above.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorMsg) {
        llClickRefresh.setVisibility(View.VISIBLE);
        llClickError.setVisibility(View.GONE);
        rvListFoodList.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);
        adapter.setEnableLoadMore(true);
        if (!refreshing) {
            page--;
            adapter.loadMoreFail();
        }
        refreshing = false;
    }

    /**
     * Builds the adapter over the shared fruits list with the custom load-more footer, and
     * attaches this fragment as the swipe listener and as the load-more listener on the
     * RecyclerView.
     */
    private void initRecyclerView() {
        //swipefresh
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new HomePageFruitAdapter(fruits);
        adapter.setLoadMoreView(new CustomerLoadMoreView());
        adapter.setOnLoadMoreListener(this, rvListFoodList);
        rvListFoodList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvListFoodList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses position as an index into fruits, so the adapter's item order must match
                // that list.
                Intent intent = FoodDetailsActivity.createIntent(getContext(), fruits.get(position).getFruit_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Always asks for page 1 through requestFruitList, so a failure here goes to showError and
        // never to the NetError panel; load-more stays off until an answer re-enables it.
        refreshing = true;
        page = 1;
        swipeRefreshLayout.setRefreshing(true);
        adapter.setEnableLoadMore(false);
        mPresenter.requestFruitList(1, pageSize, categoryId, classification);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increments page, so the first scroll to the end turns 1 into 2; swipe stays off
        // until a response handler turns it back on, so a refresh cannot start while this page
        // loads.
        refreshing = false;
        swipeRefreshLayout.setEnabled(false);
        mPresenter.requestFruitList(++page, pageSize, categoryId, classification);
    }

    /**
     * 处理网络异常后的重试控件的事件处理
     */
    private void registerRetryEvent() {
        // Each ErrorEvent runs onRefresh, the same reload as a swipe; errors on this stream are
        // only printed.
        RxBus.getDefault().toObservable(ErrorEvent.class)
                .compose(this.<ErrorEvent>bindToLifecycle())
                .subscribe(new Action1<ErrorEvent>() {
                    @Override
                    public void call(ErrorEvent errorEvent) {
                        handleRetry(errorEvent);
                    }

                    private void handleRetry(ErrorEvent errorEvent) {
                        onRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
