/*
 * Shows the health trend screen. Setup registers one binder per item type on the inherited
 * adapter, hands the adapter the items list, and lays the list out in a three-column grid;
 * initData then asks the presenter to load trends. Results arrive in showTrendItems, which appends
 * them to that same list and refreshes the whole adapter.
 */
package com.altevan.ungout.presentation.urine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.Label;
import com.altevan.ungout.model.entity.urine.UrineTestItem;
import com.altevan.ungout.model.entity.urine.UrineTrendHeader;
import com.altevan.ungout.model.entity.urine.UrineTrendListItem;
import com.altevan.ungout.presentation.common.LabelViewProvider;

import java.util.ArrayList;
import java.util.List;

public class UrineTrendActivity extends UrineBaseActivity {

    /**
     * Grid width: headers and labels take all of it, while trend items take one cell each.
     */
    private static final int SPAN_COUNT = 3;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerview_urine_trend)
    RecyclerView mRecyclerView;

    /**
     * Given to the adapter in setupActivityComponent and read by the span lookup; showTrendItems
     * appends to it, so items from earlier calls remain.
     */
    private List<Object> items = new ArrayList<>();

    public static Intent createIntent(Context context) {
        return new Intent(context, UrineTrendActivity.class);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);

        // mToolbar must already be bound at this point, since it is used right after super
        // returns.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.urine_trend_title));

        adapter.register(UrineTrendHeader.class, trendHeaderBinder);
        adapter.register(Label.class, new LabelViewProvider());
        adapter.register(UrineTrendListItem.class, itemTrendBinder);
        adapter.setItems(items);

        setupRecyclerView();
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_urine_trend, null, false);
    }

    private void setupRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(this, SPAN_COUNT);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: a header, a label, then four trend items give rows of the header alone,
                // the label alone, three items, then one item.
                Object item = items.get(position);
                if (item instanceof UrineTrendHeader || item instanceof Label) return SPAN_COUNT;
                else return 1;
            }
        });
        com.jess.arms.d.k.a(mRecyclerView, manager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mPresenter.loadHealthTrend();
    }

    /**
     * Test items are not shown on this screen, so this callback has no body.
     */
    @Override
    public void showTestItems(List<UrineTestItem> testItems, boolean isInitIndicator) {

    }

    @Override
    public void showTrendItems(List<Object> trendItems) {
        // Appending is followed by a full data-set refresh, because positions after the old end
        // are new.
        items.addAll(trendItems);
        adapter.notifyDataSetChanged();
    }
}
