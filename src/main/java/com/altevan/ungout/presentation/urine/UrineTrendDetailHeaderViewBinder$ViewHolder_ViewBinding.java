/*
 * Looks up the three TextViews of a trend detail header row by id, stores them in the holder, and
 * releases them on unbind.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UrineTrendDetailHeaderViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private UrineTrendDetailHeaderViewBinder.ViewHolder target;

  @UiThread
  public UrineTrendDetailHeaderViewBinder$ViewHolder_ViewBinding(UrineTrendDetailHeaderViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view that is not a TextView throws here, and the
    // message names the holder field.
    target.tvScale = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_trend_detail_scale, "field 'tvScale'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_trend_detail_info, "field 'tvInfo'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_trend_detail_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineTrendDetailHeaderViewBinder.ViewHolder target = this.target;
    // unbind may run only once; after target is cleared, any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScale = null;
    target.tvInfo = null;
    target.tvDate = null;
  }
}
