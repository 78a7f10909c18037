/*
 * Connects the three view fields of a UrineIndexCountViewBinder.ViewHolder to views in the count
 * item layout, and clears them again in unbind. The constructor looks up each view by id and casts
 * it to the field's type. A missing or wrongly typed view makes the lookup throw with the field
 * name in the message.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UrineIndexCountViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private UrineIndexCountViewBinder.ViewHolder target;

  @UiThread
  public UrineIndexCountViewBinder$ViewHolder_ViewBinding(UrineIndexCountViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_index_count, "field 'contentView'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_urine_index_count, "field 'tvCount'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_urine_index_count_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineIndexCountViewBinder.ViewHolder target = this.target;
    // The first unbind sets target to null, so any later call throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tvCount = null;
    target.tvDesc = null;
  }
}
