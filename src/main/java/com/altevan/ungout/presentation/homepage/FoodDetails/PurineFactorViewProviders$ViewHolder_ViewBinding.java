/*
 * Connects a PurineFactorViewProviders.ViewHolder to its item view. The constructor stores the
 * title, value and unit TextViews on the holder, and unbind clears all three and the holder
 * reference.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class PurineFactorViewProviders$ViewHolder_ViewBinding implements Unbinder {
  private PurineFactorViewProviders.ViewHolder target;

  @UiThread
  public PurineFactorViewProviders$ViewHolder_ViewBinding(PurineFactorViewProviders.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field, such as tvTitle, if
    // its id is absent from the item view or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textView_item_purine_factor_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.textView_item_purine_factor_value, "field 'tvValue'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.textView_item_purine_factor_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurineFactorViewProviders.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvValue = null;
    target.tvUnit = null;
  }
}
