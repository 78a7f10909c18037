/*
 * Shows one inspection report as a single RecyclerView list and lets the user delete it. The
 * report id arrives in the launching Intent from newIntent; loadData stores it and passes it to
 * the presenter. The presenter answers through showUserDetail, which rebuilds the list shared with
 * the adapter. initViews registers one binder per row class, and the delete row's listener sends
 * the stored id back to the presenter; onDeleteSuccess then closes the screen. Most other View
 * callbacks are left empty.
 */
package com.altevan.ungout.presentation.inspection;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.InspectionComponentImpl;
import com.altevan.ungout.model.entity.inspection.Inspection;
import com.altevan.ungout.model.entity.inspection.InspectionDel;
import com.altevan.ungout.model.entity.inspection.InspectionQrcode;
import com.altevan.ungout.model.entity.inspection.InspectionRemark;
import com.altevan.ungout.model.entity.inspection.InspectionResultError;
import com.altevan.ungout.model.entity.inspection.InspectionResultItem;
import com.altevan.ungout.model.entity.inspection.InspectionResultLabel;
import com.altevan.ungout.model.entity.inspection.InspectionSave;
import com.altevan.ungout.model.entity.inspection.InspectionUser;
import com.altevan.ungout.module.InspectionModule;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.altevan.ungout.presentation.common.LabelIndicatorViewBinder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 检查单详情：用户、图片、说明、异常解读与所有项目，底部可删除
 */
public class InspectionDetailBaseActivity extends BaseActivity<InspectionPresenter>
        implements InspectionContract.View {
    /**
     * Intent extra key; newIntent and loadData must use the same one.
     */
    private static final String EXTRA_ID = "id";

    @Inject
    MultiTypeAdapter adapter;
    @Inject
    InspectionDetailHeaderViewBinder detailHeaderViewBinder;
    @Inject
    LabelIndicatorViewBinder labelIndicatorViewBinder;
    @Inject
    InspectionDetailRemarkViewBinder detailRemarkViewBinder;
    @Inject
    InspectionDetailErrorViewBinder detailErrorViewBinder;
    @Inject
    InspectionDetailLabelViewBinder detailLabelViewBinder;
    @Inject
    InspectionDetailViewBinder detailViewBinder;
    @Inject
    InspectionDetailUserViewBinder detailUserViewBinder;
    @Inject
    InspectionDetailQrcodeViewBinder detailQrcodeViewBinder;
    @Inject
    InspectionDelViewBinder delViewBinder;

    private String inspectionId;
    /**
     * Handed to the adapter in initViews; showUserDetail only clears and refills it.
     */
    private List<Object> items = new ArrayList<>();

    public static Intent newIntent(Context context, String inspectionId) {
        Intent intent = new Intent(context, InspectionDetailBaseActivity.class);
        intent.putExtra(EXTRA_ID, inspectionId);
        return intent;
    }

    @Override
    protected View createContentView() {
        // With a null root, the layout_* attributes of the layout's top element are not applied
        // when it is inflated.
        return LayoutInflater.from(this).inflate(R.layout.activity_inspection_detail, null, false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Runs InspectionDetailActivityMembersInjector on this activity, which fills the adapter
        // and binder fields that initViews uses. The module receives this activity twice, in both
        // constructor arguments.
        InspectionComponentImpl
                .builder()
                .initialize(appComponent)
                .inspectionModule(new InspectionModule(this, this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_inspection_detail);
        setSupportActionBar(toolbar);
        // setSupportActionBar has to come first; otherwise the action bar being configured here
        // would not be this toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.inspection_detail);

        adapter.register(InspectionUser.class, detailUserViewBinder);
        adapter.register(Inspection.class, detailHeaderViewBinder);
        // Every String in the list becomes a label-indicator row, so any plain text the presenter
        // puts in results is drawn this way.
        adapter.register(String.class, labelIndicatorViewBinder);
        adapter.register(InspectionRemark.class, detailRemarkViewBinder);
        adapter.register(InspectionResultError.class, detailErrorViewBinder);
        adapter.register(InspectionResultLabel.class, detailLabelViewBinder);
        adapter.register(InspectionResultItem.class, detailViewBinder);
        adapter.register(InspectionQrcode.class, detailQrcodeViewBinder);
        adapter.register(InspectionDel.class, delViewBinder);
        adapter.setItems(items);
        // inspectionId is read when the button is clicked, so the listener uses the value loadData
        // stored.
        delViewBinder.setOnDeleteListener(new InspectionDelViewBinder.OnDeleteListener() {
            @Override
            public void onDelete() {
                mPresenter.deleteInspection(inspectionId);
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview_inspection_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // getStringExtra returns null when the activity was started without this extra, and null
        // is then what the presenter receives.
        inspectionId = getIntent().getStringExtra(EXTRA_ID);
        mPresenter.loadInspectionDetail(inspectionId);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen and returns to whatever lies beneath it.
        finish();
        return true;
    }

    @Override
    public void showUserDetail(List<Object> results, InspectionUser user) {
        // Always rebuilt from empty, so a repeated delivery does not add a second delete row. For
        // example, results [Inspection, "Abnormal", InspectionResultItem] gives [user, Inspection,
        // "Abnormal", InspectionResultItem, InspectionDel]: the user row first, the delete row
        // last.
        items.clear();
        items.add(user);
        items.addAll(results);
        items.add(new InspectionDel());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteSuccess() {
        com.jess.arms.d.k.e(getString(R.string.inspection_deleted));
        // The activity closes once the presenter reports the delete, so the removed report does
        // not stay on screen.
        finish();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.d.k.e(message);
    }

    @Override
    public void showMessageRes(int messageRes) {
        com.jess.arms.d.k.e(getString(messageRes));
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
    public void openIntent(@NonNull Intent intent) {
        // Starts whatever Intent the presenter builds; the activity adds nothing to it.
        startActivity(intent);
    }

    @Override
    public void showSaveResult(InspectionSave inspectionSave) {
    }

    @Override
    public void showInspections(List<Inspection> inspections, boolean isRefresh, boolean isLastPage) {
    }

    @Override
    public void showEmpty() {
    }
}
