/*
 * Looks up the single label TextView of a LabelIndicatorViewBinder.ViewHolder by ID and stores it
 * in tvLabel; unbind nulls that field and releases the holder.
 */
package com.altevan.ungout.presentation.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class LabelIndicatorViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private LabelIndicatorViewBinder.ViewHolder target;

  @UiThread
  public LabelIndicatorViewBinder$ViewHolder_ViewBinding(LabelIndicatorViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.textview_item_label_indicator, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelIndicatorViewBinder.ViewHolder target = this.target;
    // unbind is single use: once target is cleared, any further call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
  }
}
