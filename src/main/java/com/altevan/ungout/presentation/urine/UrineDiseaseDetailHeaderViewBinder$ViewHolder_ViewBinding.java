/*
 * Finds the description text view of a disease-detail header row, stores it in the row's view
 * holder, and clears it again on unbind.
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
 * 疾病详情标题
 *
 */
public class UrineDiseaseDetailHeaderViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private UrineDiseaseDetailHeaderViewBinder.ViewHolder target;

  @UiThread
  public UrineDiseaseDetailHeaderViewBinder$ViewHolder_ViewBinding(UrineDiseaseDetailHeaderViewBinder.ViewHolder target, View source) {
    this.target = target;

    // The lookup fails if the row layout lacks this id or the view there is not a TextView.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_disease_detail_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineDiseaseDetailHeaderViewBinder.ViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws, so each binding is released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
  }
}
