/*
 * Binds the label TextView and the FileInfoEditTextWithClear input of a FileBmiEditViewProvider
 * row, and sets both to null on unbind. Both views are looked up inside each row's item view.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.FileInfoEditTextWithClear;

public class FileBmiEditViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private FileBmiEditViewProvider.ViewHolder target;

  @UiThread
  public FileBmiEditViewProvider$ViewHolder_ViewBinding(FileBmiEditViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.textview_item_file_detail_label, "field 'tvLabel'", TextView.class);
    // This id must resolve to a FileInfoEditTextWithClear. A view of a different type fails here,
    // and the error names the field.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.edittext_item_file_edit, "field 'tvValue'", FileInfoEditTextWithClear.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileBmiEditViewProvider.ViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.tvValue = null;
  }
}
