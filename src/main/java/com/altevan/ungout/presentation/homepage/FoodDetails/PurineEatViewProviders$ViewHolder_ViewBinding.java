/*
 * Connects a PurineEatViewProviders.ViewHolder to its item view by finding its two TextViews,
 * lable and content. unbind nulls both fields and drops the holder reference.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class PurineEatViewProviders$ViewHolder_ViewBinding implements Unbinder {
  private PurineEatViewProviders.ViewHolder target;

  @UiThread
  public PurineEatViewProviders$ViewHolder_ViewBinding(PurineEatViewProviders.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that names its field when the id is missing or
    // the view is not a TextView.
    target.lable = Utils.findRequiredViewAsType(source, R.id.textview_item_purine_eat, "field 'lable'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.textview_item_purine_eat_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurineEatViewProviders.ViewHolder target = this.target;
    // Guards against double unbinding: the second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lable = null;
    target.content = null;
  }
}
