/*
 * Binds the add-image holder's square content view from its item view and clears it on unbind. The
 * constructor must run before unbind, and unbind works only once.
 */
package com.altevan.ungout.presentation.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.SquareLayout;

public class ImageAddViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private ImageAddViewProvider.ViewHolder target;

  @UiThread
  public ImageAddViewProvider$ViewHolder_ViewBinding(ImageAddViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Fails right away if the item view has no view with this id, or if that view is not a
    // SquareLayout.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.squarelayout_image_add, "field 'contentView'", SquareLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageAddViewProvider.ViewHolder target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
  }
}
