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

    layoutManager = new LinearLayoutManager();
    layoutManager.a(0);

    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

    recyclerView.a();
    recyclerView.a(layoutManager);

    adapter = new BbsClassAdapter(this, context);
    recyclerView.a(adapter);

  }

  public final void setListener(OnBbsClassSelectListener listener) {
    this.listener = listener;
  }

  public final void setItems(List items) {
    adapter.setItems(items);
  }

  public final void selectItem(int index) {

    recyclerView.b(index);
    adapter.setSelectedPosition(index);
  }
}
