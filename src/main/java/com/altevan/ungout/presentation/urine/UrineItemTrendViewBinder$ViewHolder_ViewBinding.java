/*
 * Finds the container, name and image views of a UrineItemTrendViewBinder.ViewHolder in the trend
 * item layout and stores them in the holder's fields; unbind nulls them. Each id must exist in the
 * layout with the expected view type, or the lookup throws with the field name in the message.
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

public class UrineItemTrendViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private UrineItemTrendViewBinder.ViewHolder target;

  @UiThread
  public UrineItemTrendViewBinder$ViewHolder_ViewBinding(UrineItemTrendViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_urine_trend, "field 'contentView'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textview_item_urine_trend, "field 'tvName'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iamgeview_item_urine_trend, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineItemTrendViewBinder.ViewHolder target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tvName = null;
    target.imageView = null;
  }
}
