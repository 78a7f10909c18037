/*
 * Abstract base for the urine screens. It builds a urine component from the app component, passing
 * this fragment and its host activity to the module, and injects into its own fields. The injected
 * list adapter and item binders are kept as protected fields for subclasses. It answers every
 * UrineContract.View and refresh callback, but only setupComponent, showMessage and launchActivity
 * do any work. The other callbacks have empty bodies, so a subclass that does not override one of
 * them ignores that call.
 */
package com.altevan.ungout.presentation.urine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.UrineComponentImpl;
import com.altevan.ungout.module.UrineModule;
import com.altevan.ungout.model.entity.urine.UrineCount;
import com.altevan.ungout.model.entity.urine.UrineDisease;
import com.altevan.ungout.model.entity.urine.UrinePaper;
import com.altevan.ungout.model.entity.urine.UrineTestItem;
import com.altevan.ungout.presentation.base.BaseFragment;

import java.util.List;

import javax.inject.Inject;

public abstract class UrineBaseFragment extends BaseFragment<UrinePresenter> implements SwipeRefreshLayout.OnRefreshListener, UrineContract.View {
    /**
     * These fields are set when the component's inject(this) runs in setupComponent; until then
     * each of them is null.
     */
    @Inject
    protected me.drakeet.multitype.MultiTypeAdapter adapter;
    @Inject
    protected UrineUploadViewBinder uploadViewBinder;
    @Inject
    protected UrineResultViewBinder resultViewBinder;
    @Inject
    protected UrineAnalyzeBinder analyzeBinder;
    @Inject
    protected UrineTrendDetailHeaderViewBinder trendDetailHeaderViewBinder;
    @Inject
    protected UrineTrendDetailCountViewBinder trendDetailCountViewBinder;
    @Inject
    protected UrineTrendDetailLabelViewBinder trendDetailLabelViewBinder;
    @Inject
    protected UrineTrendDetailViewBinder trendDetailViewBinder;
    @Inject
    protected UrineDiseaseDetailHeaderViewBinder diseaseDetailHeaderViewBinder;
    @Inject
    protected UrineDiseaseDetailScopeViewBinder diseaseDetailScopeViewBinder;
    @Inject
    protected UrineDiseaseDetailCountViewBinder diseaseDetailCountViewBinder;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // The module receives this fragment as the view and the host activity cast to the library
        // type. The host activity must be of that type, or the cast throws ClassCastException.
        // Injection has to finish here before any injected field is read.
        UrineComponentImpl.newBuilder()
                .initialize(appComponent)
                .urineModule(new UrineModule(this, (com.jess.arms.base.f) getActivity()))
                .build()
                .inject(this);
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Hands the message to two library calls in turn; this class does not show it by itself.
        com.jess.arms.d.i.a(message);
        com.jess.arms.d.k.e(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Passes the intent to two library calls in turn instead of starting the activity
        // directly.
        com.jess.arms.d.i.a(intent);
        com.jess.arms.d.k.a(intent);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void showCount(UrineCount count) {
    }

    @Override
    public void showPaper(UrinePaper paper) {
    }

    /**
     * The item lists and paging flags that come in through the show methods are dropped here
     * unless a subclass overrides the matching method.
     */
    @Override
    public void showTestItemsPaged(List<UrineTestItem> result, boolean refreshable, boolean hasMore) {
    }

    @Override
    public void showItems(List<Object> items) {
    }

    @Override
    public void showTrendItems(List<Object> items) {
    }

    @Override
    public void showTrendItemsPaged(List<Object> items, boolean refreshable, boolean hasMore) {
    }

    @Override
    public void showDiseases(List<UrineDisease> diseases) {
    }

    @Override
    public void showDetailItems(List<Object> data) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
