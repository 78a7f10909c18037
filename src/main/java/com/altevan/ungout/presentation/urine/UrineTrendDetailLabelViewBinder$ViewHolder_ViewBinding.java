/*
 * Binds the single label TextView of a trend detail label row into its holder and clears it on
 * unbind.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UrineTrendDetailLabelViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private UrineTrendDetailLabelViewBinder.ViewHolder target;

  @UiThread
  public UrineTrendDetailLabelViewBinder$ViewHolder_ViewBinding(UrineTrendDetailLabelViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no view with this id or the view is not a TextView.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineTrendDetailLabelViewBinder.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
  }
}
