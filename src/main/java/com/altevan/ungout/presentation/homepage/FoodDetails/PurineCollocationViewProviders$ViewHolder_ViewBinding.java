/*
 * Looks up the six views of a pairing row and stores them in a PurineCollocationViewProviders row
 * holder: the label, the two titles, the two round images and the description. unbind sets all six
 * back to null. Every lookup is required, so the constructor throws if the row view lacks any of
 * these ids or one has the wrong view type. A second unbind throws IllegalStateException because
 * the first one cleared target.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PurineCollocationViewProviders$ViewHolder_ViewBinding implements Unbinder {
  private PurineCollocationViewProviders.ViewHolder target;

  @UiThread
  public PurineCollocationViewProviders$ViewHolder_ViewBinding(PurineCollocationViewProviders.ViewHolder target,
      View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.textview_item_purine_collocation, "field 'label'", TextView.class);
    target.fruitTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_purine_collocation_fruit_title, "field 'fruitTitle'", TextView.class);
    target.fruitImg = Utils.findRequiredViewAsType(source, R.id.imageview_item_purine_collocation_fruit, "field 'fruitImg'", CircleImageView.class);
    target.withTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_purine_collocation_with_title, "field 'withTitle'", TextView.class);
    target.withImg = Utils.findRequiredViewAsType(source, R.id.imageview_item_purine_collocation_with, "field 'withImg'", CircleImageView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.textview_item_purine_collocation_desc, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurineCollocationViewProviders.ViewHolder target = this.target;
    // Reading target into a local before nulling it lets the six fields below be cleared after the
    // binding has let go of the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.fruitTitle = null;
    target.fruitImg = null;
    target.withTitle = null;
    target.withImg = null;
    target.desc = null;
  }
}
