/*
 * Wires the four views of one datum row into a UrineDetailDatumViewBinder.ViewHolder and later
 * clears them. The constructor looks each view up by id under source and casts it, and unbind
 * nulls the same four fields so the holder stops referencing the views.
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

public class UrineDetailDatumViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private UrineDetailDatumViewBinder.ViewHolder target;

  @UiThread
  public UrineDetailDatumViewBinder$ViewHolder_ViewBinding(UrineDetailDatumViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the id is absent under source or the
    // view has another type, so the row layout must contain all four ids.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_urine_detail_datum, "field 'contentView'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_detail_datum_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_detail_datum_value, "field 'tvValue'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_detail_datum_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineDetailDatumViewBinder.ViewHolder target = this.target;
    // A binding can be cleared only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tvName = null;
    target.tvValue = null;
    target.tvStatus = null;
  }
}
