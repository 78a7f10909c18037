package com.altevan.ungout.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.altevan.ungout.R;

import java.util.List;

public class FoodsByNameLayout extends LinearLayout {

  private RecyclerView recyclerView;
  private LinearLayoutManager layoutManager;

  private FoodsByNameAdapter adapter;
  private Context context;

  public FoodsByNameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.context = context;
    LayoutInflater inflater = (LayoutInflater)
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.card_item_feed_tags, FoodsByNameLayout.this);

  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    layoutManager = new LinearLayoutManager();
    layoutManager.a(0);

    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

    recyclerView.a();

    int spacing = getResources().getDimensionPixelSize(R.dimen.space_xs);
    FoodsByNameDecoration decoration
            = new FoodsByNameDecoration(
            FoodsByNameLayout.this, spacing);
    recyclerView.a(decoration);

    recyclerView.a(layoutManager);

    adapter = new FoodsByNameAdapter(FoodsByNameLayout.this, context);
    recyclerView.a(adapter);
  }

  public final void setFoods(List foods) {
    adapter.setFoods(foods);
  }
}
