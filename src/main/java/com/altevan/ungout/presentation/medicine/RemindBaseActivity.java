/*
 * Base for the remind screens: setupActivityComponent builds the medicine component and injects
 * the Gson, the adapter and the row providers that subclasses register in their own initViews.
 * Every abstract RemindView callback gets an empty body, except startIntent, which starts the
 * given Intent, and onFinish, which finishes. A subclass therefore overrides only the callbacks it
 * uses.
 */
package com.altevan.ungout.presentation.medicine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.MedicineComponentImpl;
import com.altevan.ungout.model.entity.medicine.AddMedicineMulti;
import com.altevan.ungout.model.entity.medicine.DrugHistory;
import com.altevan.ungout.model.entity.medicine.MedicineHistoryMulti;
import com.altevan.ungout.model.entity.medicine.PlanMulti;
import com.altevan.ungout.model.entity.medicine.TodayRemindMulti;
import com.altevan.ungout.module.MedicineModule;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.altevan.ungout.presentation.common.ItemEmptyViewProvider;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 旧版提醒页的基类：注入列表的adapter和各行的provider；view的回调默认什么都不做
 */
public abstract class RemindBaseActivity extends BaseActivity<MedicineRemindPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, RemindContract.RemindView {

    /**
     * Package-private so RemindBaseActivity_MembersInjector can assign these fields directly; they
     * stay null until setupActivityComponent has run.
     */
    @Inject
    Gson gson;
    @Inject
    MultiTypeAdapter adapter;
    @Inject
    RemindViewProvider remindViewProvider;
    @Inject
    RemindTimeViewProvider remindTimeViewProvider;
    @Inject
    RemindLabelViewProvider remindLabelViewProvider;
    @Inject
    RemindMedicineViewProvider remindMedicineViewProvider;
    @Inject
    RemindFooterViewProvider remindFooterViewProvider;
    @Inject
    RemindRecordViewProvider remindRecordViewProvider;
    @Inject
    ItemEmptyViewProvider itemEmptyViewProvider;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The activity is passed as both MedicineModule arguments; inject(this) fills the fields
        // above.
        MedicineComponentImpl
                .builder()
                .initialize(appComponent)
                .medicineModule(new MedicineModule(this, this))
                .build()
                .inject(this);
    }

    /**
     * No-op; subclasses that register themselves as the refresh listener override it.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void startLoading() {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void startIntent(Intent intent) {
        // Started without a request code, so the started screen cannot return a result here.
        startActivity(intent);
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

    @Override
    public void onFinish() {
        // Finishes without setting a result; RemindAddActivity overrides this to return RESULT_OK.
        finish();
    }
}
