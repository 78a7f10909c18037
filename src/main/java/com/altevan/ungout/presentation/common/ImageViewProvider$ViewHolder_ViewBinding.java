/*
 * Sets an image holder's picture and delete-button fields from its item view, and clears both on
 * unbind.
 */
package com.altevan.ungout.presentation.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class ImageViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private ImageViewProvider.ViewHolder target;

  @UiThread
  public ImageViewProvider$ViewHolder_ViewBinding(ImageViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Both ids must resolve to ImageViews in the item view; otherwise findRequiredViewAsType fails
    // when the holder is created.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_item, "field 'imageView'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imageview_item_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewProvider.ViewHolder target = this.target;
    // target doubles as the bound flag. unbind works once and throws on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the two fields the constructor filled.
    target.imageView = null;
    target.imgDelete = null;
  }
}
