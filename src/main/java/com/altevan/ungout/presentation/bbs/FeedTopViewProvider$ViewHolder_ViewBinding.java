/*
 * Fills the contentView and tvTitle of a FeedTopViewProvider.ViewHolder from the row layout by id,
 * and unbind clears both. Because the first unbind nulls the target reference, a second call
 * throws.
 */
package com.altevan.ungout.presentation.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FeedTopViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private FeedTopViewProvider.ViewHolder target;

  @UiThread
  public FeedTopViewProvider$ViewHolder_ViewBinding(FeedTopViewProvider.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view found there is of a different type.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_item_bbs_top, "field 'contentView'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_bbs_top_title, "field 'tvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FeedTopViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tvTitle = null;
  }
}
