/*
 * Fragment counterpart of the health-center base screen. It builds the same Dagger medicine
 * component, but passes itself as the view and its host activity, cast to com.jess.arms.base.f, as
 * the module's second argument. Every View2 callback here is empty. So are b, c, both a overloads
 * and f, so unlike in the activity, message, intent and finish requests have no effect. The only
 * lifecycle work is calling the empty initEvent hook from onActivityCreated.
 */
package com.altevan.ungout.presentation.healthcenter.HealthCenterBase;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.DaggerMedicineComponent;
import com.altevan.ungout.model.entity.healthcenter.InspectionResult;
import com.altevan.ungout.model.entity.healthcenter.MedicineDiscounts;
import com.altevan.ungout.model.entity.healthcenter.MedicineInfoList;
import com.altevan.ungout.model.entity.healthcenter.MedicineList;
import com.altevan.ungout.model.entity.medicine.MedicinePriceMulti;
import com.altevan.ungout.module.HealthCenterModule;
import com.altevan.ungout.presentation.base.BaseFragment;

import java.util.List;

public class HealthCenterBaseFragment extends BaseFragment<HealthCenterPresenter> implements HealthCenterBaseContract.View2 {

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void setupComponent(AppComponent component) {
        // This depends on the fragment being attached. Before attachment getActivity() returns
        // null, and null then reaches the module. A host that is not a com.jess.arms.base.f throws
        // ClassCastException at the cast.
        DaggerMedicineComponent
                .builder()
                .initialize(component)
                .healthCenterModule(new HealthCenterModule(this, (com.jess.arms.base.f) getActivity()))
                .build()
                .inject(this);
    }

    protected void initPresenter() {

    }

    protected void lazyLoad() {

    }

    /**
     * Empty hook. onActivityCreated calls it, so a subclass override runs after the host
     * activity's onCreate has completed.
     */
    protected void initEvent() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The super call comes first so that Fragment's own handling of this step finishes before
        // initEvent runs.
        super.onActivityCreated(savedInstanceState);
        // The screen's first load, once the view is built and the arguments are read.
        initEvent();
    }

    @Override
    public void showItems(List<com.chad.library.adapter.base.entity.MultiItemEntity> items) {

    }

    @Override
    public void showMedicineInfoList(MedicineInfoList medicineInfoList, boolean isError) {

    }

    @Override
    public void showFeedComments(List<Object> feedComments, boolean isError, boolean hasFooter,int page, boolean isLoadMore, List<Object> newLast, String last_page_url) {

    }

    @Override
    public void showMedicineDiscounts(MedicineDiscounts medicineDiscounts, boolean isError) {

    }

    @Override
    public void showInspectionResult(InspectionResult inspectionResult) {

    }

    @Override
    public void showQuestionIndex(int i) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showComments(List<Object> comments, boolean isReload) {

    }

    @Override
    public void showPagedComments(List<Object> comments, boolean isLoadMore, int page, boolean isHasMore) {

    }

    @Override
    public void showRefreshState(boolean isRefreshing,boolean isError) {

    }

    @Override
    public void showDrugTypes(List<MedicineList.DrugTypeBean> drugTypes) {

    }

    @Override
    public void showMedicinePrices(List<MedicinePriceMulti> newLists, boolean isError, boolean isLoadMore, boolean isEndPage) {

    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    /**
     * The message is accepted and ignored. Nothing is shown to the user.
     */
    @Override
    public void a(String message) {

    }

    /**
     * The intent is accepted and ignored, so no screen is started from here.
     */
    @Override
    public void a(Intent intent) {

    }

    /**
     * Empty. Calling f() on this fragment leaves the host activity open, whereas the activity's
     * f() finishes it.
     */
    @Override
    public void f() {

    }
}
