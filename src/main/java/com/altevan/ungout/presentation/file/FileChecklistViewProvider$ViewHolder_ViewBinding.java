/*
 * Fills the two view fields of a checklist row holder from its layout by id and expected type, and
 * nulls them again on unbind; a second unbind finds no target and throws IllegalStateException.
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

public class FileChecklistViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private FileChecklistViewProvider.ViewHolder target;

  @UiThread
  public FileChecklistViewProvider$ViewHolder_ViewBinding(
      FileChecklistViewProvider.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not a
    // RelativeLayout, and names the quoted field in that error.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_item_file_checklist, "field 'contentView'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.textview_item_file_checklist_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileChecklistViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tvCount = null;
  }
}
