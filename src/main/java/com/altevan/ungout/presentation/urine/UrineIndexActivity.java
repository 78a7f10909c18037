/*
 * Builds the urine index screen as a three-column grid. The grid holds a full-width header, three
 * count cells, a full-width spacer and three entry cells. setupActivityComponent sets up the
 * toolbar, registers a binder for each item class and attaches the adapter. loadData fills the
 * list with placeholder counts of "0" and asks the presenter for statistics. showCount then writes
 * the returned totals into the count cells in place.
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
import com.altevan.ungout.model.entity.Divider;
import com.altevan.ungout.model.entity.urine.UrineCount;
import com.altevan.ungout.model.entity.urine.UrineIndexCount;
import com.altevan.ungout.model.entity.urine.UrineIndexHeader;
import com.altevan.ungout.model.entity.urine.UrineIndexItem;
import com.altevan.ungout.model.entity.urine.UrineTestItem;
import com.altevan.ungout.presentation.common.DividerViewBinder;

import java.util.ArrayList;
import java.util.List;

public class UrineIndexActivity extends UrineBaseActivity {

  /**
   * Number of grid columns; it is also the span given to full-width rows.
   */
  private static final int SPAN_COUNT = 3;

  public static Intent newIntent(Context context) {
    return new Intent(context, UrineIndexActivity.class);
  }

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.recyclerview_urine_index)
  RecyclerView mRecyclerView;

  private List<Object> items = new ArrayList<>();

  @Override
  protected void setupActivityComponent(AppComponent appComponent) {
    super.setupActivityComponent(appComponent);

    // 设置标题
    {
      setSupportActionBar(mToolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setTitle(getString(R.string.user_label_urine));
    }

    // 设置Item Provider
    {
      // Every item class that loadData adds has a binder registered here. The Divider binder is
      // created directly rather than injected.
      adapter.register(UrineIndexHeader.class, headerBinder);
      adapter.register(UrineIndexCount.class, countBinder);
      adapter.register(UrineIndexItem.class, itemBinder);
      adapter.register(Divider.class, new DividerViewBinder());
      adapter.setItems(items);
    }

    // 设置RecyclerView
    setupRecyclerView();
  }

  @Override
  protected View createContentView() {
    return LayoutInflater.from(this).inflate(R.layout.activity_urine_index, null, false);
  }

  private void setupRecyclerView() {
    GridLayoutManager layoutManager = new GridLayoutManager(this, SPAN_COUNT);
    // Header and divider rows take all 3 spans and every other item takes 1. As a result the three
    // count cells share one row and the three entry cells share the next.
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        Object item = items.get(position);
        if (item instanceof UrineIndexHeader) return SPAN_COUNT;
        if (item instanceof Divider) return SPAN_COUNT;
        return 1;
      }
    });
    com.jess.arms.d.k.a(mRecyclerView, layoutManager);
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  protected void loadData() {
    // 添加空列表数据
    items.add(new UrineIndexHeader());
    // Positions 1 to 3 hold the total, normal and abnormal counts, in that order. showCount reads
    // them by these indexes, so inserting an item before them would break its casts.
    items.add(new UrineIndexCount("0", getString(R.string.urine_index_count_total)));
    items.add(new UrineIndexCount("0", getString(R.string.urine_index_count_normal)));
    items.add(new UrineIndexCount("0", getString(R.string.urine_index_count_exception)));
    items.add(new Divider(com.jess.arms.d.k.a(16.0F)));
    items.add(new UrineIndexItem(R.drawable.ic_jibingshaicha, getString(R.string.urine_index_item_disease)));
    items.add(new UrineIndexItem(R.drawable.ic_jiancejieguo, getString(R.string.urine_index_item_result)));
    items.add(new UrineIndexItem(R.drawable.ic_jiankangqushi, getString(R.string.urine_index_item_trend)));
    // Refreshing here shows the placeholder grid before the statistics arrive.
    adapter.notifyDataSetChanged();

    // 获取统计数据
    mPresenter.loadUrineCount();
  }

  @Override
  public void showCount(UrineCount count) {
    // The casts rely on the order set in loadData. For a result with total 10, true 7 and false 3,
    // the three cells show 10, 7 and 3.
    UrineIndexCount totalCount = (UrineIndexCount) items.get(1);
    totalCount.setCount(count.getTotalcount());
    UrineIndexCount normalCount = (UrineIndexCount) items.get(2);
    normalCount.setCount(count.getTruecount());
    UrineIndexCount exceptionCount = (UrineIndexCount) items.get(3);
    exceptionCount.setCount(count.getFalsecount());
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showTestItems(List<UrineTestItem> testItems, boolean isLoadMore) {
  }
}
