/*
 * Wires the four views of the comment title row (its title text and the time-sort control) into a
 * MedicineInfoCommentTitleProvider.ViewHolder and clears them on unbind. Each lookup requires a
 * view with that id and class in the row.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class MedicineInfoCommentTitleProvider$ViewHolder_ViewBinding implements Unbinder {
  private MedicineInfoCommentTitleProvider.ViewHolder target;

  @UiThread
  public MedicineInfoCommentTitleProvider$ViewHolder_ViewBinding(MedicineInfoCommentTitleProvider.ViewHolder target,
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
    MedicineInfoCommentTitleProvider.ViewHolder target = this.target;
    // Unbinding twice throws because the first call nulls the stored holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTimeSort = null;
    target.tvTimeSort = null;
    target.ivTimeSort = null;
  }
}
