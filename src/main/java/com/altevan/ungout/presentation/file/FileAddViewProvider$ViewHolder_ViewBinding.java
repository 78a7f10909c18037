/*
 * Fills the label and input fields of a FileAddViewProvider row holder and sets them to null on
 * unbind. The holder's inputWatcher is not a bound view, so this binding leaves it alone.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.EditTextWithClear;

public class FileAddViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private FileAddViewProvider.ViewHolder target;

  @UiThread
  public FileAddViewProvider$ViewHolder_ViewBinding(FileAddViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.textview_item_file_add_label, "field 'tvLabel'", TextView.class);
    // The input view must be an EditTextWithClear. A view of another type with this id fails the
    // type check.
    target.edittextInput = Utils.findRequiredViewAsType(source, R.id.edittext_item_file_add_input, "field 'edittextInput'", EditTextWithClear.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileAddViewProvider.ViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.edittextInput = null;
  }
}
