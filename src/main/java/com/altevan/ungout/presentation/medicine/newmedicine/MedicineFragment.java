/*
 * Abstract base fragment for medicine screens that mirrors MedicineActivity. It builds the
 * medicine component, injects itself, and gives empty defaults for the refresh listener, the
 * visibility hooks and the RemindContract.RemindView callbacks. Only showMessage and startIntent
 * do work. Unlike the activity, onFinish is empty here.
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
import com.altevan.ungout.model.entity.medicine.TodayRemindMulti;
import com.altevan.ungout.presentation.base.BaseFragment;
import com.altevan.ungout.presentation.medicine.MedicineRemindPresenter;
import com.altevan.ungout.presentation.medicine.RemindContract;
import com.jess.arms.base.f;
import com.jess.arms.d.i;
import com.jess.arms.d.k;

import java.util.List;

/**
 * Medicine
 */

public abstract class MedicineFragment extends BaseFragment<MedicineRemindPresenter> implements SwipeRefreshLayout.OnRefreshListener, RemindContract.RemindView {


    /**
     * The module gets this fragment and its host activity cast to f. The cast throws
     * ClassCastException when the host is not an f. Before the fragment is attached, getActivity()
     * returns null, and the cast lets that null through to the module.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {
        MedicineComponentImpl
                .builder()
                .initialize(appComponent)
                .medicineModule(new MedicineModule(this, (f) getActivity()))
                .build()
                .inject(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Empty hooks left for subclasses; onInvisible below is empty too.
     */
    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void startLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Same two calls as in MedicineActivity, in the same order, so fragment and activity views
     * report messages alike.
     */
    @Override
    public void showMessage(@NonNull String message) {
        i.a(message);
        k.e(message);
    }

    @Override
    public void startIntent(@NonNull Intent intent) {
        i.a(intent);
        k.a(intent);
    }

    /**
     * Empty, as showResult is in MedicineActivity, so results are ignored unless a subclass
     * overrides this.
     */
    @Override
    public void onResult(Object info) {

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
     * Empty, so a presenter asking its view to finish leaves both this fragment and its host
     * activity open.
     */
    @Override
    public void onFinish() {

    }
}
