/*
 * Connects five views of a disease-screening row to the fields of its view holder: the clickable
 * content area, the image, the title, the subtitle and the status text. Unbind releases all five.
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

/**
 * 疾病筛查
 *
 */
public class UrineDiseaseViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private UrineDiseaseViewBinder.ViewHolder target;

  @UiThread
  public UrineDiseaseViewBinder$ViewHolder_ViewBinding(UrineDiseaseViewBinder.ViewHolder target, View source) {
    this.target = target;

    // The content area needs its own field because the row's click listener is attached to it, not
    // to the whole item view.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_urine_disease, "field 'contentView'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_item_urine_disease, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_disease_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_disease_subtitle, "field 'tvSubTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_disease_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineDiseaseViewBinder.ViewHolder target = this.target;
    // A nulled target means unbind already ran; throwing here prevents a second release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop every view reference it was given.
    target.contentView = null;
    target.imageView = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvStatus = null;
  }
}
