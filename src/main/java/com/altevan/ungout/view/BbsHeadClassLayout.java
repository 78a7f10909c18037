package com.altevan.ungout.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevan.ungout.R;

import java.util.ArrayList;
import java.util.List;


public class BbsHeadClassLayout extends LinearLayout {

  Context context;
  OnBbsClassSelectListener listener;

  private RecyclerView recyclerView;
  private LinearLayoutManager layoutManager;
  private BbsClassAdapter adapter;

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

    adapter = new BbsClassAdapter(this, context);
    recyclerView.setAdapter(adapter);

  }

  public final void setListener(OnBbsClassSelectListener listener) {
    this.listener = listener;
  }

  public final void setItems(List items) {
    adapter.setItems(items);
  }

  public final void selectItem(int index) {

    recyclerView.scrollToPosition(index);
    adapter.setSelectedPosition(index);
  }

  /** One text chip per item of the list, laid side by side. */
  static class BbsClassAdapter extends RecyclerView.Adapter<BbsClassAdapter.Holder> {

    final BbsHeadClassLayout layout;

    final Context context;

    final List<Object> items = new ArrayList<>();

    BbsClassAdapter(BbsHeadClassLayout layout, Context context) {
      this.layout = layout;
      this.context = context;
    }

    int selectedPosition = 0;

    final void setItems(List list) {
      items.clear();
      if (list != null) {
        items.addAll(list);
      }
      notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
      TextView text = new TextView(context);
      int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
      text.setPadding(padding * 2, padding, padding * 2, padding);
      text.setTextColor(Color.DKGRAY);
      return new Holder(text);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
      TextView text = (TextView) holder.itemView;
      text.setText(String.valueOf(items.get(position)));
      // The chosen class stands out; a press tells the listener which one.
      text.setTextColor(position == selectedPosition ? Color.rgb(0x00, 0x99, 0x66) : Color.DKGRAY);
      text.setOnClickListener(new ClassClickListener(layout, position));
    }

    final void setSelectedPosition(int position) {
      selectedPosition = position;
      notifyDataSetChanged();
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
  }

  /** Marks the pressed class and hands its index to the listener. */
  static final class ClassClickListener implements View.OnClickListener {

    private final BbsHeadClassLayout layout;

    private final int index;

    ClassClickListener(BbsHeadClassLayout layout, int index) {
      this.layout = layout;
      this.index = index;
    }

    @Override
    public void onClick(View v) {
      layout.adapter.setSelectedPosition(index);
      if (layout.listener != null) {
        layout.listener.onClassSelected(index);
      }
    }
  }
}
