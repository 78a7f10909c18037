/*
 * Fills the five view fields of a SearchBbsViewProvider.ViewHolder from its item view by id and
 * clears them again on unbind. The holder's constructor triggers this binding through
 * ButterKnife.bind. Because unbind nulls the holder reference the first time it runs, a second
 * call throws.
 */
package com.altevan.ungout.presentation.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class SearchBbsViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private SearchBbsViewProvider.ViewHolder holder;

  @UiThread
  public SearchBbsViewProvider$ViewHolder_ViewBinding(SearchBbsViewProvider.ViewHolder holder, View view) {
    this.holder = holder;

    holder.contentView = Utils.findRequiredViewAsType(view, R.id.relativelayout_item_search_bbs, "field 'contentView'", RelativeLayout.class);
    holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.textview_item_search_feed_title, "field 'tvTitle'", TextView.class);
    holder.tvContent = Utils.findRequiredViewAsType(view, R.id.textview_item_search_feed_content, "field 'tvContent'", TextView.class);
    holder.tvTopic = Utils.findRequiredViewAsType(view, R.id.textview_item_search_feed_topic, "field 'tvTopic'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(view, R.id.textview_item_search_feed_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBbsViewProvider.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields are cleared, so the already-cleared check catches any repeated
    // unbind.
    this.holder = null;

    holder.contentView = null;
    holder.tvTitle = null;
    holder.tvContent = null;
    holder.tvTopic = null;
    holder.tvTime = null;
  }
}
