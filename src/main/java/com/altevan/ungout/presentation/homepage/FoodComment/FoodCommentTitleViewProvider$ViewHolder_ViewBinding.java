/*
 * Looks up the four title-row views in the holder's item view and assigns them to its fields; a
 * missing id or a view of the wrong type fails here at bind time rather than later.
 */
package com.altevan.ungout.presentation.homepage.FoodComment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FoodCommentTitleViewProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only from the constructor until unbind.
   */
  private FoodCommentTitleViewProvider.ViewHolder target;

  @UiThread
  public FoodCommentTitleViewProvider$ViewHolder_ViewBinding(FoodCommentTitleViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_feed_detail_title, "field 'tvTitle'", TextView.class);
    target.llTimeSort = Utils.findRequiredViewAsType(source, R.id.ll_time_sort, "field 'llTimeSort'", LinearLayout.class);
    target.tvTimeSort = Utils.findRequiredViewAsType(source, R.id.tv_time_paixu, "field 'tvTimeSort'", TextView.class);
    target.ivTimeSort = Utils.findRequiredViewAsType(source, R.id.iv_sort_time, "field 'ivTimeSort'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodCommentTitleViewProvider.ViewHolder target = this.target;
    // target doubles as the bound flag: unbind nulls it before clearing the four fields, so
    // calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTimeSort = null;
    target.tvTimeSort = null;
    target.ivTimeSort = null;
  }
}
