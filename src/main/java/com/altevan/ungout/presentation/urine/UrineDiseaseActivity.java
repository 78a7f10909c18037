/*
 * Shows a vertical list of UrineDisease entries fetched through the inherited presenter. Setup
 * registers the disease binder on the inherited adapter, gives it the items list and attaches it
 * to the RecyclerView. loadData asks the presenter for the list, and showDiseases appends the
 * result and redraws. The adapter reads the same list object that showDiseases fills, so the list
 * is changed in place rather than replaced.
 */
package com.altevan.ungout.presentation.urine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.urine.UrineDisease;
import com.altevan.ungout.model.entity.urine.UrineTestItem;

import java.util.ArrayList;
import java.util.List;

public class UrineDiseaseActivity extends UrineBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerview_urine_disease)
    RecyclerView mRecyclerView;

    /**
     * Typed as List<Object> because the multi-type adapter accepts mixed item classes; only
     * UrineDisease has a binder registered on this screen.
     */
    private List<Object> items = new ArrayList<>();

    public static Intent createIntent(Context context) {
        return new Intent(context, UrineDiseaseActivity.class);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        // The toolbar becomes the support action bar first, so the getSupportActionBar calls below
        // configure this toolbar.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.urine_disease_title));

        // Registering before setItems lets the adapter map every UrineDisease in items to
        // diseaseBinder when rows are bound.
        adapter.register(UrineDisease.class, diseaseBinder);
        adapter.setItems(items);
        setupRecyclerView();
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_urine_disease, null, false);
    }

    private void setupRecyclerView() {
        com.jess.arms.d.k.a(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        mPresenter.loadDiseaseList();
    }

    @Override
    public void showDiseases(List<UrineDisease> diseases) {
        // Each call appends to the entries already shown rather than replacing them, then redraws
        // the whole list.
        items.addAll(diseases);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTestItems(List<UrineTestItem> urineTestItems, boolean cache) {

    }
}
