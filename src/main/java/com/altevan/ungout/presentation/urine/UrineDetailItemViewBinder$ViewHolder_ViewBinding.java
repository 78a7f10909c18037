/*
 * Wires the container, icon and two text views of one detail row into a
 * UrineDetailItemViewBinder.ViewHolder and clears them again. The constructor finds and casts each
 * view by id under source, and unbind nulls the same four fields.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UrineDetailItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private UrineDetailItemViewBinder.ViewHolder target;

  @UiThread
  public UrineDetailItemViewBinder$ViewHolder_ViewBinding(UrineDetailItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view has another type, so
    // all four ids must be present in the row layout.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_urine_detail, "field 'linearLayout'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_item_urine_detail, "field 'imageView'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_detail_label, "field 'tvLabel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_detail_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineDetailItemViewBinder.ViewHolder target = this.target;
    // unbind works once per binding; after the first call target is null and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.imageView = null;
    target.tvLabel = null;
    target.tvContent = null;
  }
}
