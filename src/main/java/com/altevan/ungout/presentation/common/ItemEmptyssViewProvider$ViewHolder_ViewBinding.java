/*
 * Binds and releases the four views of an ItemEmptyssViewProvider.ViewHolder. The constructor
 * looks up each view in the row by ID with a type check and writes it into the holder's fields;
 * unbind clears them again and may be called only once.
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

public class ItemEmptyssViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private ItemEmptyssViewProvider.ViewHolder target;

  @UiThread
  public ItemEmptyssViewProvider$ViewHolder_ViewBinding(ItemEmptyssViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an ID is absent or the view has
    // another type, so item_emptyss must contain all four views.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_item_empty, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textview_item_empty, "field 'textView'", TextView.class);
    target.textViews = Utils.findRequiredViewAsType(source, R.id.textview_item_empty_infos, "field 'textViews'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_feed_error, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemEmptyssViewProvider.ViewHolder target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.textViews = null;
    target.linearLayout = null;
  }
}
