package com.altevan.ungout.presentation.urine;

import android.view.MenuItem;

import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.UrineComponentImpl;
import com.altevan.ungout.model.entity.urine.UrineCount;
import com.altevan.ungout.model.entity.urine.UrineDisease;
import com.altevan.ungout.model.entity.urine.UrinePaper;
import com.altevan.ungout.model.entity.urine.UrineTestItem;
import com.altevan.ungout.module.UrineModule;
import com.altevan.ungout.presentation.base.BaseActivity;

import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 尿液检测界面的基类：注入 presenter、列表 adapter 和各界面的 view binder；界面只覆写自己要展示的回调
 */
public abstract class UrineBaseActivity extends BaseActivity<UrinePresenter> implements UrineContract.View {
    /**
     * These fields are filled by UrineBaseActivityMembersInjector inside setupActivityComponent
     * and stay null before that call.
     */
    @Inject
    protected MultiTypeAdapter adapter;
    @Inject
    protected UrineIndexHeaderViewBinder headerBinder;
    @Inject
    protected UrineIndexCountViewBinder countBinder;
    @Inject
    protected UrineIndexItemViewBinder itemBinder;
    @Inject
    protected UrineDetailDateViewBinder detailDateBinder;
    @Inject
    protected UrineDetailItemViewBinder detailItemBinder;
    @Inject
    protected UrineDetailDatumViewBinder detailDatumBinder;
    @Inject
    protected UrineTrendHeaderViewBinder trendHeaderBinder;
    @Inject
    protected UrineItemTrendViewBinder itemTrendBinder;
    @Inject
    protected UrineDiseaseViewBinder diseaseBinder;

    /**
     * Injects the presenter, adapter and binders; screens that override this call super first.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The module receives this activity for both parameters. inject(this) fills the fields
        // above, so subclasses may use them only after super returns.
        UrineComponentImpl.newBuilder()
                .initialize(appComponent)
                .urineModule(new UrineModule(this, this))
                .build()
                .inject(this);
    }

    /** 标题栏返回 */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the toolbar's up arrow. It just finishes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty defaults let each screen override only the callbacks it uses; other calls are silently
     * dropped. showTestItems has no default, so every concrete screen must implement it.
     */
    @Override
    public void setData(Object data) {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showRefreshing() {
    }

    @Override
    public void hideRefreshing() {
    }

    @Override
    public void showCount(UrineCount count) {
    }

    @Override
    public void showPaper(UrinePaper paper) {
    }

    @Override
    public void showTestItemsPaged(List<UrineTestItem> items, boolean refresh, boolean hasMore) {
    }

    @Override
    public void showItems(List<Object> items) {
    }

    @Override
    public void showDetailItems(List<Object> items) {
    }

    @Override
    public void showTrendItems(List<Object> items) {
    }

    @Override
    public void showTrendItemsPaged(List<Object> items, boolean refresh, boolean hasMore) {
    }

    @Override
    public void showDiseases(List<UrineDisease> diseases) {
    }
}
