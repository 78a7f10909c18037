/*
 * Shows a paged list of inspections in a pull-to-refresh view, keeping an optional InspectionSave
 * row at index 0. Load requests go to the inherited mPresenter, and its results come back through
 * showInspections, showEmpty and showSaveResult, which all edit the items list the adapter
 * renders. Paginate asks for the next page near the end, guarded by loadingMore and lastPage. Two
 * RxBus subscriptions tied to the lifecycle drop the InspectionSave row when an InspectionEvent
 * arrives, reloading page one for type 0 or any ErrorEvent.
 */
package com.altevan.ungout.presentation.inspection;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.R;
import com.altevan.ungout.common.adapters.LoadingRowProvider;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.model.entity.inspection.Inspection;
import com.altevan.ungout.model.entity.inspection.InspectionSave;
import com.altevan.ungout.model.entity.user.ItemEmpty;
import com.altevan.ungout.model.event.ErrorEvent;
import com.altevan.ungout.model.event.InspectionEvent;
import com.paginate.Paginate;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 检查单列表：最上面是正在上传的图片，下面是已上传的检查单，每页 21 条
 */
public class InspectionFragment extends BaseInspectionFragment {
    /**
     * Sent with every request, for both refresh and load-more.
     */
    private static final int PAGE_SIZE = 21;
    //全部检查单
    private static final String TYPE_ALL = "0";

    private View root;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Counts from 1; onRefresh resets it and onLoadMore raises it before asking, so the first
     * load-more requests page 2.
     */
    private int page = 1;
    /**
     * lastPage starts true so Paginate asks for nothing until the first showInspections reports
     * more pages. loadingMore changes only through showLoading and hideLoading.
     */
    private boolean loadingMore, lastPage = true;
    private Paginate paginate;
    /**
     * The adapter is handed this same list, so it must be mutated in place and never reassigned.
     * When an InspectionSave row is present, it is always at index 0.
     */
    private List<Object> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed in onCreate, and bindToLifecycle ends the subscription with the fragment.
        RxBus.getDefault().toObservable(InspectionEvent.class)
                .compose(this.<InspectionEvent>bindToLifecycle())
                .subscribe(new Action1<InspectionEvent>() {
                    @Override
                    public void call(InspectionEvent inspectionEvent) {
                        // 上传结束：去掉上传中的一行，成功时重新加载
                        if (!items.isEmpty() && items.get(0) instanceof InspectionSave) {
                            // The instanceof check makes sure only an InspectionSave row is
                            // removed, never an inspection at the top.
                            items.remove(0);
                            adapter.notifyItemRemoved(0);
                        }
                        // Any other event type only removes the InspectionSave row without
                        // reloading.
                        if (inspectionEvent.getType() == 0) {
                            onRefresh();
                        }
                    }
                });
        // Any ErrorEvent reloads page one, whatever it carries.
        RxBus.getDefault().toObservable(ErrorEvent.class)
                .compose(this.<ErrorEvent>bindToLifecycle())
                .subscribe(new Action1<ErrorEvent>() {
                    @Override
                    public void call(ErrorEvent errorEvent) {
                        onRefresh();
                    }
                });
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Kept so initViews can find the child views.
        root = inflater.inflate(R.layout.fragment_inspection, container, false);
        return root;
    }

    @Override
    protected void initViews() {
        mRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefreshLayout_inspection);
        mRecyclerView = (RecyclerView) root.findViewById(R.id.recyclerView_inspection);
        // The item classes are registered before setItems and setAdapter. Any item whose class has
        // no registered binder could not be shown.
        adapter.register(InspectionSave.class, uploadViewBinder);
        adapter.register(Inspection.class, inspectionViewBinder);
        adapter.register(ItemEmpty.class, itemEmptyViewProvider);
        adapter.setItems(items);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // A threshold of 0 triggers onLoadMore only once the last row is reached, and the
        // LoadingRowProvider row shows while a page is loading.
        paginate = Paginate.with(mRecyclerView, new Paginate.Callbacks() {
            @Override
            public void onLoadMore() {
                // isRefresh false makes showInspections append; for example, after page 1 the call
                // asks for page 2 with 21 rows.
                mPresenter.loadInspections(++page, PAGE_SIZE, TYPE_ALL, false);
            }

            @Override
            public boolean isLoading() {
                return loadingMore;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return lastPage;
            }
        }).setLoadingTriggerThreshold(0)
                .setLoadingListItemCreator(new LoadingRowProvider())
                .build();
    }

    @Override
    protected void loadData() {
        // Loading data starts with upload, so any saved image is sent before the first list load.
        upload();
    }

    /** 上传保存的检查单图片（如果有），并重新加载列表 */
    public void upload() {
        // The list refresh is requested straight after the upload call, and a later
        // InspectionEvent of type 0 refreshes again.
        mPresenter.uploadInspection();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // isRefresh true makes showInspections replace the list instead of appending.
        page = 1;
        mPresenter.loadInspections(page, PAGE_SIZE, TYPE_ALL, true);
    }

    @Override
    public void showSaveResult(InspectionSave inspectionSave) {
        // At most one InspectionSave row ever exists. A new result replaces it in place with a
        // change notice, or is inserted at index 0.
        if (!items.isEmpty() && items.get(0) instanceof InspectionSave) {
            items.set(0, inspectionSave);
            adapter.notifyItemChanged(0);
        } else {
            items.add(0, inspectionSave);
            adapter.notifyItemInserted(0);
        }
    }

    @Override
    public void showInspections(List<Inspection> inspections, boolean isRefresh, boolean isLastPage) {
        // Set before the list changes, so Paginate sees the new value on its next check.
        lastPage = isLastPage;
        if (isRefresh) {
            // A refresh keeps the InspectionSave row. For example, items [save, A, B] refreshed
            // with [C] become [save, C]; with no rows and no save, they become just the ItemEmpty
            // row.
            Object upload = !items.isEmpty() && items.get(0) instanceof InspectionSave ? items.get(0) : null;
            items.clear();
            if (upload != null) {
                items.add(upload);
            }
            // The placeholder is added only when there are no inspections and no InspectionSave
            // row, so it never sits beside real content from this refresh.
            if (inspections.isEmpty() && upload == null) {
                items.add(new ItemEmpty(R.mipmap.ic_inspection_empty, getString(R.string.inspection_empty)));
            }
        }
        // On load-more the new page goes after everything already shown.
        items.addAll(inspections);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        // Unlike the refresh path, this clears the InspectionSave row as well.
        items.clear();
        items.add(new ItemEmpty(R.mipmap.ic_inspection_empty, getString(R.string.inspection_empty)));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRefreshLoading() {
        // Drives only the pull-to-refresh spinner; the load-more state lives in loadingMore.
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        // Only flips the flag Paginate reads through isLoading, and shows no view by itself.
        loadingMore = true;
    }

    @Override
    public void hideLoading() {
        loadingMore = false;
    }
}
