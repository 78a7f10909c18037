package com.altevan.ungout.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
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

    layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

    recyclerView.setHasFixedSize(true);

    int spacing = getResources().getDimensionPixelSize(R.dimen.space_xs);
    FoodsByNameDecoration decoration
            = new FoodsByNameDecoration(
            FoodsByNameLayout.this, spacing);
    recyclerView.addItemDecoration(decoration);

    recyclerView.setLayoutManager(layoutManager);

    adapter = new FoodsByNameAdapter(FoodsByNameLayout.this, context);
    recyclerView.setAdapter(adapter);
  }

  public final void setFoods(List foods) {
    adapter.setFoods(foods);
  }

  /** One text chip per item of the list, laid side by side. */
  static final class FoodsByNameAdapter extends RecyclerView.Adapter<FoodsByNameAdapter.Holder> {

    final FoodsByNameLayout layout;

    final Context context;

    final List<Object> items = new ArrayList<>();

    FoodsByNameAdapter(FoodsByNameLayout layout, Context context) {
      this.layout = layout;
      this.context = context;
    }

    final void setFoods(List list) {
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
      ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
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

  /** Leaves the given space between neighbouring items. */
  static final class FoodsByNameDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    FoodsByNameDecoration(FoodsByNameLayout layout, int spacing) {
      this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      if (parent.getChildAdapterPosition(view) > 0) {
        outRect.left = spacing;
      }
    }
  }
}
