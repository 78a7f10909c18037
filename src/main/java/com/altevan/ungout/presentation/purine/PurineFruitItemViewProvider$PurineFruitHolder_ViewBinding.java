/*
 * Fills a fruit row holder's container, name text and round thumbnail from the row view, and
 * clears them on unbind. The ButterKnife.bind call in PurineFruitHolder's constructor triggers
 * this.
 */
package com.altevan.ungout.presentation.purine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PurineFruitItemViewProvider$PurineFruitHolder_ViewBinding implements Unbinder {
  private PurineFruitItemViewProvider.PurineFruitHolder target;

  @UiThread
  public PurineFruitItemViewProvider$PurineFruitHolder_ViewBinding(PurineFruitItemViewProvider.PurineFruitHolder target,
      View source) {
    this.target = target;

    // A row layout that lacks any of the three ids, or holds a different view type under one,
    // fails when the holder is created.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_purine_fruit, "field 'contentView'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.textview_item_purine_fruit_name, "field 'name'", TextView.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.circleimageview_item_purine_fruit_thumb, "field 'thumb'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurineFruitItemViewProvider.PurineFruitHolder target = this.target;
    // Unbinding twice throws. After a successful unbind the holder's fields are null, so a later
    // bind of that holder would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.name = null;
    target.thumb = null;
  }
}
