/*
 * Fills the count row holder's two text fields from the row view and clears them on unbind, which
 * can succeed only once.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UrineTrendDetailCountViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private UrineTrendDetailCountViewBinder.ViewHolder target;

  @UiThread
  public UrineTrendDetailCountViewBinder$ViewHolder_ViewBinding(
      UrineTrendDetailCountViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Throws if either id is missing below source or belongs to a view of a different class.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_trend_detail_count, "field 'tvCount'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_trend_detail_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineTrendDetailCountViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a repeated unbind throw.
    this.target = null;

    target.tvCount = null;
    target.tvDesc = null;
  }
}
