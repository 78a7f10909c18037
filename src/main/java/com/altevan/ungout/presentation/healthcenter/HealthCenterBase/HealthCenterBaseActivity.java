/*
 * Hosts the health-center screen as an activity. Its presenter comes from a Dagger medicine
 * component, which is built from the app component and a HealthCenterModule that receives this
 * activity as both constructor arguments. Every View2 display callback is left empty, so results
 * pushed to this class show nothing. Only the message, intent and finish callbacks do any work,
 * and each passes straight through to one call.
 */
package com.altevan.ungout.presentation.healthcenter.HealthCenterBase;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.DaggerMedicineComponent;
import com.altevan.ungout.model.entity.healthcenter.InspectionResult;
import com.altevan.ungout.model.entity.healthcenter.MedicineDiscounts;
import com.altevan.ungout.model.entity.healthcenter.MedicineInfoList;
import com.altevan.ungout.model.entity.healthcenter.MedicineList;
import com.altevan.ungout.model.entity.medicine.MedicinePriceMulti;
import com.altevan.ungout.module.HealthCenterModule;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.jess.arms.d.i;

import java.util.List;

public class HealthCenterBaseActivity extends BaseActivity<HealthCenterPresenter> implements HealthCenterBaseContract.View2 {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // This must run before the presenter is used. inject() is what fills the presenter field,
        // through HealthCenterBaseActivity_MembersInjector.
        DaggerMedicineComponent
                .builder()
                .initialize(appComponent)
                .healthCenterModule(new HealthCenterModule(this, this))
                .build()
                .inject(this);
    }

    @Override
    protected View createContentView() {
        return null;
    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void showItems(List<com.chad.library.adapter.base.entity.MultiItemEntity> items) {

    }

    @Override
    public void showMedicineInfoList(MedicineInfoList medicineInfoList, boolean isError) {

    }

    @Override
    public void showFeedComments(List<Object> feedComments, boolean isError, boolean isReload, int type, boolean isHasMore, List<Object> indicators, String detailUrl) {

    }

    @Override
    public void showMedicineDiscounts(MedicineDiscounts this_month, boolean isError) {

    }

    @Override
    public void showInspectionResult(InspectionResult inspectionResult) {

    }

    @Override
    public void showQuestionIndex(int adapterPosition) {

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
    public void showRefreshState(boolean isRefreshing, boolean isError) {

    }

    @Override
    public void showDrugTypes(List<MedicineList.DrugTypeBean> drugTypes) {

    }

    @Override
    public void showMedicinePrices(List<MedicinePriceMulti> newLists, boolean isError, boolean isLoadMore, boolean isEndPage) {

    }

    @Override
    public void a(@NonNull String message) {
        i.a(message);
    }

    @Override
    public void a(@NonNull Intent intent) {
        i.a(intent);
    }

    /**
     * Finishes this activity, so code that holds only the view interface can still close the
     * screen.
     */
    @Override
    public void f() {
        this.finish();
    }
}
