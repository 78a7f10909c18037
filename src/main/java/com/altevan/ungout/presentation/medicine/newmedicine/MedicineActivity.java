/*
 * Abstract base activity for the medicine screens. It builds the medicine component from the app
 * component and injects itself, then implements the refresh listener and every
 * RemindContract.RemindView callback. Most of those callbacks are empty defaults, so a subclass
 * overrides only the ones it needs. Only showMessage, startIntent and onFinish do work here; data
 * pushed to any other callback is dropped unless a subclass overrides it.
 */
package com.altevan.ungout.presentation.medicine.newmedicine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.MedicineComponentImpl;
import com.altevan.ungout.module.MedicineModule;
import com.altevan.ungout.model.entity.medicine.AddMedicineMulti;
import com.altevan.ungout.model.entity.medicine.DrugHistory;
import com.altevan.ungout.model.entity.medicine.MedicineHistoryMulti;
import com.altevan.ungout.model.entity.medicine.PlanMulti;
import com.altevan.ungout.model.entity.medicine.Remind;
import com.altevan.ungout.model.entity.medicine.RemindHistoryWrapped;
import com.altevan.ungout.model.entity.medicine.TodayRemindMulti;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.altevan.ungout.presentation.medicine.MedicineRemindPresenter;
import com.altevan.ungout.presentation.medicine.RemindContract;
import com.jess.arms.d.i;
import com.jess.arms.d.k;

import java.util.List;

/**
 * 用药提醒
 */

public abstract class MedicineActivity extends BaseActivity<MedicineRemindPresenter> implements SwipeRefreshLayout.OnRefreshListener, RemindContract.RemindView {


    /**
     * This activity is passed to MedicineModule as both arguments. A subclass that overrides this
     * method must call super, as RemindSettingActivity does, or inject is never reached.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        MedicineComponentImpl
                .builder()
                .initialize(appComponent)
                .medicineModule(new MedicineModule(this, this))
                .build()
                .inject(this);
    }

    /**
     * Empty, so a pull to refresh does nothing unless a subclass overrides it.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void startLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * One of the few callbacks with a body, so every subclass inherits it unchanged.
     * MedicineFragment makes the same two calls in the same order.
     */
    @Override
    public void showMessage(@NonNull String message) {
        i.a(message);
        k.e(message);
    }

    /**
     * Like showMessage, this hands the intent on in two steps and is shared unchanged by all
     * subclasses.
     */
    @Override
    public void startIntent(@NonNull Intent intent) {
        i.a(intent);
        k.a(intent);
    }

    @Override
    public void showResult(Object info) {

    }

    @Override
    public void showError(String errorMessage) {

    }

    /**
     * The show callbacks from here on are empty defaults. Lists, counts and error codes the
     * presenter sends to them are ignored unless a subclass overrides the matching method.
     */
    @Override
    public void showReminds(List<Remind> mReminds) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showCount(int count) {

    }

    @Override
    public void showRemindHistory(List<RemindHistoryWrapped> mRemindHistorys) {

    }

    @Override
    public void showTitledMessage(String title, String message) {

    }

    @Override
    public void showAddMedicines(List<AddMedicineMulti> mAddMedicineMultis) {

    }

    @Override
    public void showDrugHistory(DrugHistory mDrugHistory) {

    }

    @Override
    public void showTodayReminds(List<TodayRemindMulti> mTodayReminds) {

    }

    @Override
    public void showPlans(List<PlanMulti> mPlanMultis) {

    }

    @Override
    public void showProgress(int score, int groupSize) {

    }

    @Override
    public void showMedicineHistory(List<MedicineHistoryMulti> mHistoryMultis, boolean isLoadMore) {

    }

    @Override
    public void showTotal(int total) {

    }

    @Override
    public void showErrorCode(int code) {

    }

    /**
     * Ends the activity. The MedicineFragment version is empty, so a presenter's request to finish
     * closes a screen only when its view is an activity.
     */
    @Override
    public void onFinish() {
        finish();
    }
}
