/*
 * Binds the index TextView of a trend header row into its holder and clears it on unbind.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UrineTrendHeaderViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private UrineTrendHeaderViewBinder.ViewHolder target;

  @UiThread
  public UrineTrendHeaderViewBinder$ViewHolder_ViewBinding(UrineTrendHeaderViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a TextView.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_trend_index, "field 'tvIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineTrendHeaderViewBinder.ViewHolder target = this.target;
    // Once target is cleared, calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
  }
}
