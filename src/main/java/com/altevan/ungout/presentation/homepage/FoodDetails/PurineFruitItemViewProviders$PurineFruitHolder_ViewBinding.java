/*
 * Connects a PurineFruitItemViewProviders.PurineFruitHolder to its item view. It finds the
 * clickable container, the name text and the round thumbnail, stores them on the holder, and
 * clears them in unbind.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PurineFruitItemViewProviders$PurineFruitHolder_ViewBinding implements Unbinder {
  private PurineFruitItemViewProviders.PurineFruitHolder target;

  @UiThread
  public PurineFruitItemViewProviders$PurineFruitHolder_ViewBinding(
      PurineFruitItemViewProviders.PurineFruitHolder target, View source) {
    this.target = target;

    // Each lookup also checks the view's type. A container that is not a LinearLayout, or a
    // thumbnail that is not a CircleImageView, throws an IllegalStateException naming the field.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_purine_fruit, "field 'contentView'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.textview_item_purine_fruit_name, "field 'name'", TextView.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.circleimageview_item_purine_fruit_thumb, "field 'thumb'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurineFruitItemViewProviders.PurineFruitHolder target = this.target;
    // unbind may run only once; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.name = null;
    target.thumb = null;
  }
}
