/*
 * Base activity for screens driven by FilePresenter. It injects a Gson, a MultiTypeAdapter and a
 * set of view helper objects through FileComponent, and gives empty default bodies for the
 * FileView callbacks and the refresh listener, so a subclass overrides only the ones it uses. A
 * few callbacks do act here: showMessage and launchActivity forward their argument to two static
 * calls, and finishWithResult, goBack and the toolbar home item close the screen.
 */
package com.altevan.ungout.presentation.file;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;

import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.FileComponent;
import com.altevan.ungout.module.FileModule;
import com.altevan.ungout.model.entity.EmrMulti;
import com.altevan.ungout.model.entity.file.Bua;
import com.altevan.ungout.model.entity.file.BuaLineChart;
import com.altevan.ungout.model.entity.file.ExistItem;
import com.altevan.ungout.model.entity.file.FileInfo;
import com.altevan.ungout.model.entity.file.HealthRecordMultiBean;
import com.altevan.ungout.model.entity.file.MapBean;
import com.altevan.ungout.model.entity.file.NoteCalendar;
import com.altevan.ungout.model.entity.file.Patient;
import com.altevan.ungout.model.entity.file.SignInformation;
import com.altevan.ungout.presentation.FileDataDividerViewBinder;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.altevan.ungout.presentation.common.LabelViewProvider;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 患者档案基类
 */
public abstract class FileBaseActivity extends BaseActivity<FilePresenter> implements SwipeRefreshLayout.OnRefreshListener, FileContract.FileView {

    /**
     * 当前患者
     */
    public Patient patient;

    /**
     * Injected fields must not be private, because FileBaseActivityMembersInjector assigns them
     * directly from the same package. All of them stay null until setupActivityComponent has run
     * inject(this).
     */
    @Inject
    public Gson gson;

    @Inject
    public me.drakeet.multitype.MultiTypeAdapter multiTypeAdapter;

    /**
     * 设置界面内各个模块或布局的封装类
     */
    @Inject
    LabelViewProvider labelView;
    @Inject
    FileInfoViewProvider fileInfoView;
    @Inject
    FileBmiViewProvider fileBmiView;
    @Inject
    FileUaViewProvider fileUaView;
    @Inject
    FileChecklistViewProvider fileChecklistView;
    @Inject
    FileColumnViewProvider fileColumnView;
    @Inject
    BmiViewProvider bmiView;
    @Inject
    FileHeaderViewProvider fileHeaderView;
    @Inject
    ColumnViewProvider columnView;
    @Inject
    FileAddViewProvider fileAddView;
    @Inject
    FileDateViewProvider fileDateView;
    @Inject
    ColumnElementViewProvider columnElementView;
    @Inject
    ChecklistViewProvider checklistView;
    @Inject
    FileDetailItemViewProvider fileDetailItemView;
    @Inject
    FileDetailImageViewProvider fileDetailImageView;
    @Inject
    NoteColumnViewProvider noteColumnView;
    @Inject
    NoteStatusViewProvider noteStatusView;
    @Inject
    NoteCalendarViewProvider noteCalendarView;
    @Inject
    FileDataViewProvider fileDataView;
    @Inject
    FileDataDividerViewBinder appPresenter;
    @Inject
    FileTipsViewProvider fileTipsView;

    /**
     * 设置Date、Bmi、Ua等编辑界面的封装类
     */
    @Inject
    FileDetailItemEditViewProvider detailItemEditView;
    /**
     * In the injector, the single-field helpers for this field and the one above are
     * injectFileBmiEditView and injectFileDetailItemEditView, whose names differ from the field
     * names.
     */
    @Inject
    FileBmiEditViewProvider bmiEditView;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the file component on top of the app-wide component and injects this activity.
        // The module receives this activity for both of its constructor arguments, and no @Inject
        // field is set before inject(this) returns.
        FileComponent.builder()
                .initialize(appComponent)
                .fileModule(new FileModule(this, this))
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(boolean result) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

        // The message goes to two static calls in this order. Nothing here checks it for
        // emptiness, and @NonNull is only an annotation, not a runtime check.
        com.jess.arms.d.i.a(message);
        com.jess.arms.d.k.e(message);

    }

    @Override
    public void showTotal(int emrCount) {

    }

    @Override
    public void showCount(int uaTodayCount) {

    }

    @Override
    public void appendItems(List<Object> items, boolean isLoading) {

    }

    @Override
    public void showMap(List<MapBean> mapBeanList, boolean isLoading) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showHint(String message) {

    }

    @Override
    public void showSignInformation(SignInformation signInformation) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showPatient(Patient patient) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

        // Follows the same pattern as showMessage: the intent is passed to two static calls, and
        // this method does not call startActivity itself.
        com.jess.arms.d.i.a(intent);
        com.jess.arms.d.k.a(intent);

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showPagedItems(List<Object> items, boolean isLoading, boolean hasMore) {

    }

    @Override
    public void appendPagedItems(List<Object> items, boolean isLoading, boolean hasMore) {

    }

    @Override
    public void showNextPage(List<Object> items, boolean isLoading, boolean hasMore) {

    }

    @Override
    public void showNoteCalendar(NoteCalendar noteCalendar) {

    }

    @Override
    public void startPage() {

    }

    @Override
    public void finishPage() {

    }

    @Override
    public void finishWithResult() {
        // Calls finish without setting a result, so unless a result was set earlier, the calling
        // activity receives RESULT_CANCELED.
        finish();
    }

    @Override
    public void onLoadStateChanged(boolean isLoadMore) {

    }

    @Override
    public void onLoadError(String message) {

    }

    @Override
    public void showError() {

    }


    @Override
    public void showError(String message) {

    }

    public void showNotice(String message) {

    }

    @Override
    public void showExistItems(List<ExistItem> existItemList) {

    }


    @Override
    public void showItems(List<Object> items) {

    }

    @Override
    public void showUaTable(List<BuaLineChart> chartList, Bua.LastUAUserHealthDataBean lastData, Bua.maxUa maxData) {

    }

    @Override
    public void showList(List<Object> items) {

    }

    @Override
    public void showUaChart(List<BuaLineChart> chartList, Bua.LastUAUserHealthDataBean lastData, Bua.maxUa maxData) {

    }

    public void goBack() {

        // Shared close path, also used by the toolbar home item below.
        finish();

    }

    @Override
    public void showRecords(List<HealthRecordMultiBean> multiBeanList) {

    }

    @Override
    public void showFileInfo(FileInfo fileInfo) {

    }

    @Override
    public void showEmrList(List<EmrMulti> emrMultiList, Map<String, List<EmrMulti>> map, boolean isInit, String tag) {

    }

    /**
     * 设置返回键点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home item is handled. There is no break, but as the sole case nothing falls
        // through. After goBack, the method still calls super and returns its value, so it never
        // returns true itself to mark home as consumed.
        switch (item.getItemId()) {

            case android.R.id.home:
                goBack();

        }

        return super.onOptionsItemSelected(item);

    }

}
