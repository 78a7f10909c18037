/*
 * Looks up the image view of a FileDetailImageViewProvider row by id in its root view and requires
 * it to be an ImageView. unbind clears it again and may run only once.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FileDetailImageViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private FileDetailImageViewProvider.ViewHolder target;

  @UiThread
  public FileDetailImageViewProvider$ViewHolder_ViewBinding(
      FileDetailImageViewProvider.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview_item_file_detail, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDetailImageViewProvider.ViewHolder target = this.target;
    // The first unbind nulled target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
