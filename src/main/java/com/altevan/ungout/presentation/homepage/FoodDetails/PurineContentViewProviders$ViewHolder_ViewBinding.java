/*
 * Connects a PurineContentViewProviders.ViewHolder to its item view: the constructor finds the
 * content TextView and stores it on the holder, and unbind clears that field and the link to the
 * holder.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class PurineContentViewProviders$ViewHolder_ViewBinding implements Unbinder {
  private PurineContentViewProviders.ViewHolder target;

  @UiThread
  public PurineContentViewProviders$ViewHolder_ViewBinding(PurineContentViewProviders.ViewHolder target,
      View source) {
    this.target = target;

    // Throws an IllegalStateException naming tvContent if the view has no view with this id, or if
    // that view is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.textview_item_purine_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurineContentViewProviders.ViewHolder target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
