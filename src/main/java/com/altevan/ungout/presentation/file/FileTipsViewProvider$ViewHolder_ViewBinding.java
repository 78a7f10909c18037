/*
 * Fills the description TextView of a FileTipsViewProvider.ViewHolder from its item view and
 * clears it on unbind. A second unbind throws IllegalStateException.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FileTipsViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private FileTipsViewProvider.ViewHolder target;

  @UiThread
  public FileTipsViewProvider$ViewHolder_ViewBinding(FileTipsViewProvider.ViewHolder target, View source) {
    this.target = target;

    // Fails when the row is created if the layout lacks this id or the view is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textview_file_info_desc, "field 'textView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FileTipsViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
