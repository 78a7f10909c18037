/*
 * Connects the read-only row holder of FileDetailItemViewProvider to its layout. The constructor
 * fetches the label and value text views by id into the holder, and unbind drops both references.
 * A missing view makes the lookup throw, and unbind works once, after which target is null and
 * another call throws.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FileDetailItemViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private FileDetailItemViewProvider.ViewHolder target;

  @UiThread
  public FileDetailItemViewProvider$ViewHolder_ViewBinding(
      FileDetailItemViewProvider.ViewHolder target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.textview_item_file_detail_label, "field 'tvLabel'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.textview_item_file_detail_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDetailItemViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.tvValue = null;
  }
}
