/*
 * Looks up the container, icon and label views of a health column row by id and expected type and
 * stores them in the holder's fields; unbind nulls those fields and its own target, so a second
 * unbind throws IllegalStateException.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FileColumnViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private FileColumnViewProvider.ViewHolder target;

  @UiThread
  public FileColumnViewProvider$ViewHolder_ViewBinding(FileColumnViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type, naming
    // the quoted field in the message.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_file_column, "field 'contentView'", LinearLayout.class);
    target.imgColumn = Utils.findRequiredViewAsType(source, R.id.imageview_item_file_column, "field 'imgColumn'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.textview_item_file_column_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileColumnViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.imgColumn = null;
    target.tvLabel = null;
  }
}
