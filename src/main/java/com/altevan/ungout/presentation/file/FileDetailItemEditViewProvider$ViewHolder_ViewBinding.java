/*
 * Connects the edit-row holder of FileDetailItemEditViewProvider to its layout. The constructor
 * looks up the label, the editable value field and the picker text view by id and stores them in
 * the holder, and unbind clears them again. Each binding may be unbound once; a second call
 * throws.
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

public class FileDetailItemEditViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private FileDetailItemEditViewProvider.ViewHolder target;

  @UiThread
  public FileDetailItemEditViewProvider$ViewHolder_ViewBinding(
      FileDetailItemEditViewProvider.ViewHolder target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.textview_item_file_detail_label, "field 'tvLabel'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.edittext_item_file_edit, "field 'tvValue'", FileInfoEditTextWithClear.class);
    target.tvTextView = Utils.findRequiredViewAsType(source, R.id.textview_item_file_add_value, "field 'tvTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDetailItemEditViewProvider.ViewHolder target = this.target;
    // Because target is cleared before the views are nulled, any second unbind stops at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.tvValue = null;
    target.tvTextView = null;
  }
}
