/*
 * Connects the header holder of FileHeaderViewProvider to its single label view, found by id and
 * cast to TextView, and clears that reference on unbind. Unbind may run once per binding; a second
 * call finds target null and throws.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FileHeaderViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private FileHeaderViewProvider.ViewHolder target;

  @UiThread
  public FileHeaderViewProvider$ViewHolder_ViewBinding(FileHeaderViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.textview_item_file_header, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileHeaderViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
  }
}
