/*
 * Wires the title, value and unit text views of a PurineFactorViewProvider row holder to the row's
 * views and clears all three on unbind. The holder's constructor starts the binding through
 * ButterKnife.bind, and once unbind has run, the holder's three fields are null and a further
 * unbind throws.
 */
package com.altevan.ungout.presentation.purine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class PurineFactorViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private PurineFactorViewProvider.ViewHolder target;

  @UiThread
  public PurineFactorViewProvider$ViewHolder_ViewBinding(PurineFactorViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each of the three lookups throws immediately if its id is missing from the row or is not a
    // TextView, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textView_item_purine_factor_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.textView_item_purine_factor_value, "field 'tvValue'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.textView_item_purine_factor_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurineFactorViewProvider.ViewHolder target = this.target;
    // target doubles as the already-unbound marker, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvValue = null;
    target.tvUnit = null;
  }
}
