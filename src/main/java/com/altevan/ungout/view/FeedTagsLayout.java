/*
 * Shows tags as a horizontal row of text chips spaced by space_xs, filled through setTags, with no
 * click listener passed to the adapter. In the layout editor's preview both the inflation and the
 * setup are skipped.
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

public class FeedTagsLayout extends LinearLayout {

  private RecyclerView recyclerView;
  private LinearLayoutManager layoutManager;

  private TextChipAdapter adapter;
  private Context context;

  public FeedTagsLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    // In the editor preview nothing is inflated and adapter stays null, so setTags would fail
    // there.
    if (isInEditMode()) {
      return;
    }


    this.context = context;
    LayoutInflater inflater = (LayoutInflater)
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.card_item_feed_tags, FeedTagsLayout.this);

  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    if (isInEditMode()) {
      return;
    }

    layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

    recyclerView.setHasFixedSize(true);

    // One space_xs dimension in pixels, used by SpacingDecoration for the gap between chips.
    int spacing = getResources().getDimensionPixelSize(R.dimen.space_xs);
    TextChipAdapter.SpacingDecoration decoration
            = new TextChipAdapter.SpacingDecoration(spacing);
    recyclerView.addItemDecoration(decoration);

    recyclerView.setLayoutManager(layoutManager);

    // Passes no click listener, so taps are not reported anywhere.
    adapter = new TextChipAdapter(context, null);
    recyclerView.setAdapter(adapter);

  }

  public final void setTags(List populars) {
    adapter.setItems(populars);
  }
}
