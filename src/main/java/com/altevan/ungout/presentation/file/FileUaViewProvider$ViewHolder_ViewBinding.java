/*
 * Fills the row container and value TextView of a FileUaViewProvider.ViewHolder from its item view
 * and clears both on unbind. A second unbind throws IllegalStateException.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FileUaViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private FileUaViewProvider.ViewHolder target;

  @UiThread
  public FileUaViewProvider$ViewHolder_ViewBinding(FileUaViewProvider.ViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type, so layout mismatches
    // show up as soon as a row is created.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_file_ua, "field 'contentView'", LinearLayout.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.textview_item_file_ua_value, "field 'tvValue'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FileUaViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tvValue = null;
  }
}
