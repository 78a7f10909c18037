/*
 * Base fragment for the inspection screens, which wires itself up and then gives every view
 * callback a default body. setupComponent builds an inspection component from the app component
 * and a module that holds this fragment as the view plus the host activity, then injects the
 * adapter, the view binders and the empty-item providers below. Most InspectionContract.View
 * callbacks are empty, so a subclass overrides only those its screen needs; showMessage and
 * openIntent forward their argument to static helpers.
 */
package com.altevan.ungout.presentation.inspection;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.InspectionComponentImpl;
import com.altevan.ungout.model.entity.inspection.Inspection;
import com.altevan.ungout.model.entity.inspection.InspectionSave;
import com.altevan.ungout.model.entity.inspection.InspectionUser;
import com.altevan.ungout.module.InspectionModule;
import com.altevan.ungout.presentation.base.BaseFragment;
import com.altevan.ungout.presentation.common.ItemEmptyViewProvider;
import com.altevan.ungout.presentation.common.ItemEmptyssViewProvider;

import java.util.List;

import javax.inject.Inject;

public abstract class BaseInspectionFragment extends BaseFragment<InspectionPresenter>
        implements SwipeRefreshLayout.OnRefreshListener,
        InspectionContract.View {

    /**
     * The injected fields stay null until setupComponent's inject(this) runs, so any use of them
     * must come after that call.
     */
    @Inject
    protected me.drakeet.multitype.MultiTypeAdapter adapter;
    @Inject
    protected InspectionUploadViewBinder uploadViewBinder;
    @Inject
    protected InspectionViewBinder inspectionViewBinder;
    @Inject
    protected ItemEmptyViewProvider itemEmptyViewProvider;
    /**
     * Package-private rather than protected, so it can be set only from this package, as
     * InspectionFragment_MembersInjector does.
     */
    @Inject
    ItemEmptyssViewProvider itemEmptyssViewProvider;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // getActivity() is cast to com.jess.arms.base.f, so a host of another type throws
        // ClassCastException here, and a detached fragment hands the module null.
        InspectionComponentImpl
                .builder()
                .initialize(appComponent)
                .inspectionModule(new InspectionModule(this, (com.jess.arms.base.f) getActivity()))
                .build()
                .inject(this);
    }

    /**
     * Empty lifecycle and view hooks; a subclass overrides whichever ones its screen needs.
     */
    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    protected void initListeners() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void showData(Object data) {
    }

    @Override
    public void showRefreshLoading() {
    }

    @Override
    public void hideRefreshLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The message goes to two static helpers, one after the other, in this order.
        com.jess.arms.d.i.a(message);
        com.jess.arms.d.k.e(message);
    }

    @Override
    public void openIntent(@NonNull Intent intent) {
        // The intent is handed to two static helpers in turn, just as showMessage does with its
        // message.
        com.jess.arms.d.i.a(intent);
        com.jess.arms.d.k.a(intent);
    }

    @Override
    public void showSaveResult(InspectionSave inspectionSave) {
    }

    @Override
    public void showInspections(List<Inspection> inspections, boolean isRefresh, boolean isLastPage) {
    }

    @Override
    public void showUserDetail(List<Object> results, InspectionUser user) {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showMessageRes(int messageRes) {
    }

    @Override
    public void onDeleteSuccess() {
    }
}
