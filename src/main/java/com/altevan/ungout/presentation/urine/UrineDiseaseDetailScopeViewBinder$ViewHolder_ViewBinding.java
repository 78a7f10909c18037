/*
 * Finds the label and value text views of a normal-range row and stores them in its view holder.
 * Unbind nulls both and rejects a second call.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

/**
 * 正常范围
 *
 */
public class UrineDiseaseDetailScopeViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private UrineDiseaseDetailScopeViewBinder.ViewHolder target;

  @UiThread
  public UrineDiseaseDetailScopeViewBinder$ViewHolder_ViewBinding(UrineDiseaseDetailScopeViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Both lookups are required. A missing id, or a view that is not a TextView, stops binding
    // with an error that names the field.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_disease_detail_label, "field 'tvLabel'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_disease_detail_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineDiseaseDetailScopeViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, which marks this binding as used up before its fields are
    // reset.
    this.target = null;

    target.tvLabel = null;
    target.tvValue = null;
  }
}
