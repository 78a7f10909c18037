/*
 * Wires the single share TextView of a PurineShareViewProviders.ViewHolder by id and nulls it on
 * unbind. target is cleared after the first unbind, so a second unbind throws
 * IllegalStateException.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class PurineShareViewProviders$ViewHolder_ViewBinding implements Unbinder {
  private PurineShareViewProviders.ViewHolder target;

  @UiThread
  public PurineShareViewProviders$ViewHolder_ViewBinding(PurineShareViewProviders.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field in its message, if the layout lacks this id or the view found is
    // not a TextView.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.textview_item_purine_share, "field 'contentView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurineShareViewProviders.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
  }
}
