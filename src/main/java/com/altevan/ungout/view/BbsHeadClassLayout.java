/*
 * Shows forum classes as a horizontal strip of text chips. A tapped chip is marked selected and
 * its index is passed to the optional listener. selectItem scrolls to an index and marks it from
 * code without calling the listener.
 */
package com.altevan.ungout.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.altevan.ungout.R;

import java.util.List;


public class BbsHeadClassLayout extends LinearLayout {

  Context context;
  OnBbsClassSelectListener listener;

  private RecyclerView recyclerView;
  private LinearLayoutManager layoutManager;
  private TextChipAdapter adapter;

  public BbsHeadClassLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.context = context;
    LayoutInflater inflater = (LayoutInflater)
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.widget_bbshead_class, BbsHeadClassLayout.this);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(layoutManager);

    // ClassClickListener reads adapter and listener when a chip is clicked, so setListener can be
    // called at any time after inflation.
    adapter = new TextChipAdapter(context, new ClassClickListener(this));
    recyclerView.setAdapter(adapter);

  }

  public final void setListener(OnBbsClassSelectListener listener) {
    this.listener = listener;
  }

  public final void setItems(List items) {
    adapter.setItems(items);
  }

  /**
   * Works only after onFinishInflate has created the views. The index is not range-checked here.
   */
  public final void selectItem(int index) {

    recyclerView.scrollToPosition(index);
    adapter.setSelectedPosition(index);
  }

  /** Marks the pressed class and hands its index to the listener. */
  static final class ClassClickListener implements TextChipAdapter.OnChipClickListener {

    private final BbsHeadClassLayout layout;

    ClassClickListener(BbsHeadClassLayout layout) {
      this.layout = layout;
    }

    @Override
    public void onChipClick(int index) {
      layout.adapter.setSelectedPosition(index);
      if (layout.listener != null) {
        layout.listener.onClassSelected(index);
      }
    }
  }
}
