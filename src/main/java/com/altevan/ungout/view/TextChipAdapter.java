/*
 * Backs a strip of text chips. setItems replaces the shown items and redraws every chip, and each
 * chip is bound as a padded TextView showing String.valueOf of its item. When built with a click
 * listener, the chip at selectedPosition is drawn green and each press reports its position. The
 * adapter never moves the selection itself, so the owner calls setSelectedPosition to make a press
 * stick. SpacingDecoration puts the gap between chips.
 */
package com.altevan.ungout.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One text chip per item of the list, laid side by side: the chip strips FeedTagsLayout,
 * FoodsByNameLayout and BbsHeadClassLayout share it. With a click listener the chosen chip stands
 * out and a press tells the listener which one.
 */
final class TextChipAdapter extends RecyclerView.Adapter<TextChipAdapter.Holder> {

  interface OnChipClickListener {
    void onChipClick(int position);
  }

  final Context context;

  /**
   * Items are copied in, so later changes to the list passed to setItems do not show until
   * setItems is called again.
   */
  final List<Object> items = new ArrayList<>();

  final OnChipClickListener clickListener;

  /**
   * Starts at 0, so the first chip is highlighted before any selection is set.
   */
  int selectedPosition = 0;

  TextChipAdapter(Context context, OnChipClickListener clickListener) {
    this.context = context;
    this.clickListener = clickListener;
  }

  final void setItems(List list) {
    items.clear();
    // A null list clears the strip.
    if (list != null) {
      items.addAll(list);
    }
    notifyDataSetChanged();
  }

  final void setSelectedPosition(int position) {
    selectedPosition = position;
    notifyDataSetChanged();
  }

  @Override
  public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
    TextView text = new TextView(context);
    // Padding is 6 dp above and below and twice that at the sides; at density 2 that is 12 px and
    // 24 px.
    int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
    text.setPadding(padding * 2, padding, padding * 2, padding);
    text.setTextColor(Color.DKGRAY);
    return new Holder(text);
  }

  @Override
  public void onBindViewHolder(Holder holder, final int position) {
    TextView text = (TextView) holder.itemView;
    text.setText(String.valueOf(items.get(position)));
    // Without a listener, chips keep the dark grey set at creation and take no clicks.
    if (clickListener != null) {
      text.setTextColor(position == selectedPosition ? Color.rgb(0x00, 0x99, 0x66) : Color.DKGRAY);
      text.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The captured position stays correct because every change goes through
          // notifyDataSetChanged, which rebinds all chips.
          clickListener.onChipClick(position);
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  static final class Holder extends RecyclerView.ViewHolder {

    Holder(View itemView) {
      super(itemView);
    }
  }

  /** Leaves the given space between neighbouring chips. */
  static final class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    SpacingDecoration(int spacing) {
      this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // The first chip gets no left offset, so spacing appears only between neighbours; three
      // chips get two gaps.
      if (parent.getChildAdapterPosition(view) > 0) {
        outRect.left = spacing;
      }
    }
  }
}
