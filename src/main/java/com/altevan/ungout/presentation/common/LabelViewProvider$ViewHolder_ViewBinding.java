/*
 * Looks up the label TextView of a LabelViewProvider.ViewHolder by ID into tvLabel; unbind clears
 * that field and may run only once.
 */
package com.altevan.ungout.presentation.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class LabelViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private LabelViewProvider.ViewHolder target;

  @UiThread
  public LabelViewProvider$ViewHolder_ViewBinding(LabelViewProvider.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if textview_item_label is missing from the row or is not a TextView.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.textview_item_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
  }
}
