/*
 * Fills the six views of a trend detail row holder from the row's root view: the top line and five
 * TextViews. unbind sets all six to null again.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UrineTrendDetailViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private UrineTrendDetailViewBinder.ViewHolder target;

  @UiThread
  public UrineTrendDetailViewBinder$ViewHolder_ViewBinding(UrineTrendDetailViewBinder.ViewHolder target, View source) {
    this.target = target;

    // The line is fetched as a plain View because the binder only changes its visibility; the
    // other lookups require TextViews.
    target.line = Utils.findRequiredView(source, R.id.view_item_urine_trend_detail_top_line, "field 'line'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_trend_detail_create_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_trend_detail, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_trend_detail_value, "field 'tvValue'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_trend_detail_unit, "field 'tvUnit'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_trend_detail_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineTrendDetailViewBinder.ViewHolder target = this.target;
    // Guards against a second unbind: target is cleared before the fields, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.line = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvValue = null;
    target.tvUnit = null;
    target.tvStatus = null;
  }
}
