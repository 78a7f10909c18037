/*
 * Connects a title row's holder to its four child views by resource id when constructed, and
 * detaches them again on unbind. The constructor fills the holder's fields from the given root
 * view. Unbind clears the stored target and each field, so a second call to unbind throws.
 */
package com.altevan.ungout.presentation.bbs.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FeedDetailTitleViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private FeedDetailTitleViewProvider.ViewHolder target;

  @UiThread
  public FeedDetailTitleViewProvider$ViewHolder_ViewBinding(FeedDetailTitleViewProvider.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the layout must contain all four ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_feed_detail_title, "field 'tvTitle'", TextView.class);
    target.llTimeSort = Utils.findRequiredViewAsType(source, R.id.ll_time_sort, "field 'llTimeSort'", LinearLayout.class);
    target.tvTimeSort = Utils.findRequiredViewAsType(source, R.id.tv_time_paixu, "field 'tvTimeSort'", TextView.class);
    target.ivTimeSort = Utils.findRequiredViewAsType(source, R.id.iv_sort_time, "field 'ivTimeSort'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedDetailTitleViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTimeSort = null;
    target.tvTimeSort = null;
    target.ivTimeSort = null;
  }
}
