/*
 * Sets the empty-state holder's image, two text views and container from its item view, and nulls
 * all four on unbind. The constructor must run before unbind, and unbind can run only once.
 */
package com.altevan.ungout.presentation.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class ItemEmptyViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private ItemEmptyViewProvider.ViewHolder target;

  @UiThread
  public ItemEmptyViewProvider$ViewHolder_ViewBinding(ItemEmptyViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must resolve to the stated widget type. A missing or mismatched view fails here,
    // before any field is used, instead of leaving a field null.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_item_empty, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textview_item_empty, "field 'textView'", TextView.class);
    target.textViews = Utils.findRequiredViewAsType(source, R.id.textview_item_empty_infos, "field 'textViews'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_feed_error, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemEmptyViewProvider.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same four fields the constructor filled, so the holder keeps no view references
    // after unbinding.
    target.imageView = null;
    target.textView = null;
    target.textViews = null;
    target.linearLayout = null;
  }
}
