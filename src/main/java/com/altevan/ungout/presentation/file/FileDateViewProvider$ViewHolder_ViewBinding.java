/*
 * Fills the container and the date text view of a FileDateViewProvider row by looking each up by
 * id in the row's root view; each must exist with the given type. unbind empties them again. Only
 * one unbind is allowed.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FileDateViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private FileDateViewProvider.ViewHolder target;

  @UiThread
  public FileDateViewProvider$ViewHolder_ViewBinding(FileDateViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_item_file_date, "field 'contentView'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.textview_item_file_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDateViewProvider.ViewHolder target = this.target;
    // The first unbind nulls target, so a repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tvDate = null;
  }
}
