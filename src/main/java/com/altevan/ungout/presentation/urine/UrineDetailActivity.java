package com.altevan.ungout.presentation.urine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.urine.Detaildatum;
import com.altevan.ungout.model.entity.urine.UrineDetailItem;
import com.altevan.ungout.model.entity.urine.UrineTestItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次尿检的检测详情：检测时间、检测结果的各项指标、结果分析和建议
 */
public class UrineDetailActivity extends UrineBaseActivity {

    /**
     * The page shows only the extras these two keys carry, so callers should go through
     * createIntent.
     */
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_CREATE_TIME = "createTime";

    private RecyclerView mRecyclerView;

    private String testId;
    private String createTime;

    private List<Object> items = new ArrayList<>();

    /**
     * createTime is shown as given as the header row. Passing null leaves the list without a
     * header.
     */
    public static Intent createIntent(Activity activity, String id, String createTime) {
        Intent intent = new Intent(activity, UrineDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_CREATE_TIME, createTime);
        return intent;
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_urine_detail, null, false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // super runs first. The adapter, binders and presenter used below belong to
        // UrineBaseActivity.
        super.setupActivityComponent(appComponent);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // getSupportActionBar() returns the bar only after setSupportActionBar above, so these two
        // calls must stay after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.urine_detail_title));

        // If the intent lacks this extra, testId is null and is handed to the presenter as it is.
        testId = getIntent().getStringExtra(EXTRA_ID);
        createTime = getIntent().getStringExtra(EXTRA_CREATE_TIME);

        // The String binder is the date header. Any other String in the items would also render as
        // a date row.
        adapter.register(String.class, detailDateBinder);
        adapter.register(UrineDetailItem.class, detailItemBinder);
        adapter.register(Detaildatum.class, detailDatumBinder);
        // The adapter keeps this same list, so showDetailItems edits it in place instead of
        // swapping in a new one.
        adapter.setItems(items);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_urine_detail);
        com.jess.arms.d.k.a(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        mPresenter.loadTestDetail(testId);
    }

    @Override
    public void showDetailItems(List<Object> detailItems) {
        // The date goes first so it renders above the detail rows. With no createTime the list
        // starts with the details.
        items.clear();
        if (createTime != null) {
            items.add(createTime);
        }
        items.addAll(detailItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTestItems(List<UrineTestItem> testItems, boolean hasMore) {
    }
}
