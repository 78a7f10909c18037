/*
 * Shows one filtered page of urine test results, optionally topped by a UrinePaper row for the
 * photo being uploaded, and keeps the rows current by polling. items holds that optional paper at
 * index 0, followed by UrineTestItem rows, and each show method keeps the adapter in step with it.
 * loadData starts a poll timer and then asks mPresenter to upload and to load page 1. The results
 * arrive through showPaper, showTestItemsPaged and showTestItems, which start or cancel the timer
 * depending on whether any row has status "-1". Paginate asks for 21 rows at a time, and the "all"
 * page also reacts to UrineEvent posts on RxBus.
 */
package com.altevan.ungout.presentation.urine;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.altevan.ungout.R;
import com.altevan.ungout.common.adapters.LoadingRowProvider;
import com.altevan.ungout.common.camera.CameraHelper;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.model.entity.urine.UrinePaper;
import com.altevan.ungout.model.entity.urine.UrineTestItem;
import com.altevan.ungout.model.event.UrineEvent;
import com.paginate.Paginate;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class UrineResultFragment extends UrineBaseFragment{

    /**
     * Argument key; newInstance writes it and onCreate reads it.
     */
    private static final String TYPE_KEY = "type";

    @BindView(R.id.swipeRefreshLayout_urine_result)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_urine_result)
    RecyclerView mRecyclerView;

    private String filterType;
    /**
     * page is the last page requested. It is reset to 1 by a load, a refresh and a type-0 event,
     * and raised by onLoadMore before each call.
     */
    private int offset = 0,page = 1;
    /**
     * loadingMore follows showLoading and hideLoading and is what isLoading returns; hasMoreItems
     * is what hasLoadedAllItems returns.
     */
    private boolean loadingMore,hasMoreItems;
    private Paginate paginate;
    /**
     * Backing list given to the adapter, so every change here must be followed by a notify call.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * uploading is set when a refreshed page holds a "-1" row; firstTick lets the timer skip its
     * first tick.
     */
    private boolean uploading = false,firstTick = true;

    /**
     * Created in startPolling and null until then. The show methods call it without a null check,
     * so startPolling must run before any presenter result arrives.
     */
    private CountDownTimer pollTimer;

    /**
     * latestItems keeps the last list passed to showTestItemsPaged.
     */
    private List<UrineTestItem> latestItems = new ArrayList<>(),pendingItems = new ArrayList<>();

    private UrineUploadViewBinder.RetryListener uploadActionListener = new UrineUploadViewBinder.RetryListener() {
        @Override
        public void onRetry(String action) {
            // Actions arrive as display strings, so they are matched against the same string
            // resources; an action that matches neither does nothing.
            if(action.equals(getString(R.string.urine_photo_upload_retry))){
                MobclickAgent.onEvent(getActivity(),"QUResultsUploadfailedclickRetry");
                mPresenter.uploadUrinePaper(filterType);
            }else if (action.equals(getString(R.string.urine_photo_upload_redo))){
                // Redo opens the camera and closes the host activity.
                CameraHelper.getInstance().launchCamera(getActivity());
                getActivity().finish();
            }
        }
    };


    public static UrineResultFragment newInstance(String filterType){
        UrineResultFragment fragment = new UrineResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_KEY,filterType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            filterType = getArguments().getString(TYPE_KEY);
        }


        // Paper rows and result rows go to different binders, chosen by the item's class.
        adapter.register(UrinePaper.class,uploadViewBinder);
        adapter.register(UrineTestItem.class,resultViewBinder);
        uploadViewBinder.setListener(uploadActionListener);
        adapter.setItems(items);

        // filterType is read here without a null check, so the fragment must be made through
        // newInstance. Only the "all" page follows upload events, and bindToLifecycle ends that
        // subscription with the fragment's lifecycle.
        if(filterType.equals("all")){
            RxBus.getDefault().toObservable(UrineEvent.class)
                    .compose(bindToLifecycle())
                    .subscribe(new Action1<UrineEvent>() {
                        @Override
                        public void call(UrineEvent urineEvent) {
                            handleEvent(urineEvent);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }
                    });
        }
    }

    public void handleEvent(UrineEvent event){
        // Every branch acts only when a paper row sits at index 0. Type 0 drops that row and
        // reloads page 1; types 1 and 2 store that number as the paper's status and redraw the
        // row.
        switch (event.getType()){
            case 0:
                if(items.get(0) instanceof UrinePaper){
                    items.remove(0);
                    adapter.notifyItemRemoved(0);
                    page = 1;
                    mPresenter.loadTestItems(page,21,filterType,true,false);
                }
                break;
            case 1:
                if(items.get(0) instanceof  UrinePaper){
                    ((UrinePaper)items.get(0)).setStatus(1);
                    adapter.notifyItemChanged(0);
                }
                break;
            case 2:
                if(items.get(0) instanceof UrinePaper){
                    ((UrinePaper)items.get(0)).setStatus(2);
                    adapter.notifyItemChanged(0);
                }
                break;
        }
    }

    public void handleError(Throwable throwable){
        throwable.printStackTrace();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_urine_result,container,false);
    }

    @Override
    protected void initViews(){
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(this);
        com.jess.arms.d.k.a(mRecyclerView,new SafeLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        initPaginate();
    }

    @Override
    protected void loadData() {
        // The timer is started before the loads so that pollTimer exists when their results
        // arrive.
        startPolling();
        page = 1;
        mPresenter.uploadUrinePaper(filterType);
        // The arguments are page 1, page size 21, the filter and refresh true.
        mPresenter.loadTestItems(page,21,filterType,true,true);
    }

    @Override
    public void onRefresh() {
        // Sends the same requests as loadData but leaves the running poll timer in place instead
        // of making a new one.
        page = 1;
        mPresenter.uploadUrinePaper(filterType);
        mPresenter.loadTestItems(page,21,filterType,true,true);
    }

    @Override
    public void showPaper(UrinePaper paper) {
        // An existing paper row is reused with its status reset to 0 rather than adding a second
        // one. Otherwise the paper goes in at the top and hasMoreItems is set to true.
        if(items.size() > 0 && items.get(0) instanceof UrinePaper){
            ((UrinePaper)items.get(0)).setStatus(0);
            adapter.notifyItemChanged(0);
        }else {
            hasMoreItems = true;
            items.add(0,paper);
            adapter.notifyItemInserted(0);
        }
    }

    @Override
    public void showTestItemsPaged(List<UrineTestItem> testItems, boolean refresh, boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
        latestItems = testItems;
        //刷新
        if(refresh){
            //保留图片状态
            if(items.size() > 0 && items.get(0) instanceof UrinePaper){
                // For example, a paper row with 20 result rows, refreshed with 21 rows, becomes 22
                // items: the same paper object, then the 21 new rows.
                UrinePaper paper = (UrinePaper)items.get(0);
                items.clear();
                items.add(paper);
                items.addAll(testItems);
                adapter.notifyDataSetChanged();

            }else {
                items.clear();
                items.addAll(testItems);
                adapter.notifyDataSetChanged();
            }

            //图片处理状态
            for(UrineTestItem item:testItems){
                // One row with status "-1" is enough to set uploading, so the scan stops there.
                if(item.getStatus().equals("-1")){
                    uploading = true;
                    break;
                }
            }

        }else {
            // A page that is not a refresh is appended after the rows already shown.
            items.addAll(testItems);
            adapter.notifyDataSetChanged();
        }


        //轮询
        if(!uploading){
            // With no "-1" row seen, the timer is cancelled. Otherwise start() runs it again for
            // its full length.
            pollTimer.cancel();
            uploading = false;
        }else {
            pollTimer.start();
        }
    }

    @Override
    public void showRefreshing() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        if(mRefreshLayout.isRefreshing()){
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {
        // While this is true, isLoading stops Paginate from firing onLoadMore again.
        loadingMore = true;
    }

    @Override
    public void hideLoading() {
        loadingMore = false;
    }

    @Override
    public void showTestItems(List<UrineTestItem> testItems, boolean paged) {
        // Here the second argument becomes hasMoreItems.
        hasMoreItems = paged;
        //简单轮询,判断是否还有处理中的条目
        boolean processing = false;
        for(UrineTestItem item:testItems){
            if(item.getStatus().equals("-1")){
                processing = true;
                break;
            }
        }

        // Unlike showTestItemsPaged, this decides the timer from this list alone, so polling stops
        // as soon as no row in it is "-1".
        if(!processing){
            pollTimer.cancel();
        }else {
            pollTimer.start();
        }

        //数据比对重新刷新
        //如果有图片
        //数据校验, 两个列表之间的, 对应条目status不一样的就要进行刷新
        if(items.get(0) instanceof UrinePaper){
            // Rows are matched by position, shifted by one when a paper row holds index 0; with a
            // paper row, testItems[2] is compared with items[3]. Only rows whose status differs
            // are swapped in and redrawn.
            for (int i = 0; i < testItems.size(); i++) {
                if(!((UrineTestItem)items.get(i+1)).getStatus().equals(testItems.get(i).getStatus())){
                    items.remove(i+1);
                    items.add(i+1,testItems.get(i));
                    adapter.notifyItemChanged(i+1);
                }
            }
        }else {
            for (int i = 0; i < testItems.size(); i++) {
                if(!((UrineTestItem)items.get(i)).getStatus().equals(testItems.get(i).getStatus())){
                    items.remove(i);
                    items.add(i,testItems.get(i));
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    private void initPaginate(){
        // Built once, so later initViews calls reuse the same instance.
        if(paginate == null){
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Pre-increment: from page 1 this asks for page 2, and refresh false makes
                    // showTestItemsPaged append the rows.
                    mPresenter.loadTestItems(++page,21,filterType,false,true);
                }

                @Override
                public boolean isLoading() {
                    return loadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return hasMoreItems;
                }
            };

            // A threshold of 0 triggers loading only when the last row is visible, and
            // LoadingRowProvider supplies the row shown while loading.
            paginate = Paginate.with(mRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .setLoadingListItemCreator(new LoadingRowProvider())
                    .build();
            // Starts with no loading row shown.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    private void startPolling(){
        // Cancels any earlier timer so that two timers never poll at once.
        if(pollTimer != null){
            pollTimer.cancel();
        }
        // Runs for 1,000,000 ms (about 16.7 minutes) with a tick every 5000 ms, so about 200
        // polls, each reloading page 1 with 21 rows.
        pollTimer = new CountDownTimer(1000* 1000,1000 * 5) {
            @Override
            public void onTick(long millisUntilFinished) {
                // CountDownTimer ticks once right at start, and skipping that tick avoids
                // repeating the page-1 load that loadData makes just after. firstTick is only ever
                // set to false, so later restarts poll on their first tick.
                if(firstTick){
                    firstTick = false;
                    return;
                }
                mPresenter.loadMoreTestItems(1,21,filterType,true,true);
            }
            @Override
            public void onFinish() {

            }
        }.start();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Stops polling when the views go, so a tick cannot reach the presenter after the views
        // are gone.
        if(pollTimer != null){
            pollTimer.cancel();
        }
        super.onDestroyView();
    }

    private void markItemDone(){
        ((UrineTestItem)items.get(1)).setStatus("1");
        adapter.notifyItemChanged(1);
        pollTimer.cancel();
    }

    private void resetFirstTwoItems(){
        latestItems.get(0).setStatus("-1");
        latestItems.get(1).setStatus("-1");

        items.remove(0);
        items.add(0,latestItems.get(0));
        adapter.notifyItemChanged(0);

        items.remove(1);
        items.add(1,latestItems.get(1));
        adapter.notifyItemChanged(1);
    }


    /**
     * Swallows IndexOutOfBoundsException during layout. This can happen when items changes between
     * adapter notifications.
     */
    class SafeLinearLayoutManager extends LinearLayoutManager{

        public SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
