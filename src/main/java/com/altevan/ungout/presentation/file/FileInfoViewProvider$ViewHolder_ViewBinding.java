/*
 * Binds the four views of the patient row's ViewHolder by id from the row's root view and clears
 * them again on unbind. Every lookup is required, so a layout missing any of these ids fails when
 * the holder is built. Each field is a plain reference into the row, reused while the holder is
 * recycled.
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

public class FileInfoViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private FileInfoViewProvider.ViewHolder target;

  @UiThread
  public FileInfoViewProvider$ViewHolder_ViewBinding(FileInfoViewProvider.ViewHolder target,
      View source) {
    // source is the row view passed to ButterKnife.bind in the ViewHolder constructor.
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.relativelayout_item_file_info, "field 'contentView'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textview_item_file_info_name, "field 'tvName'", TextView.class);
    target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.textview_item_file_info_sex, "field 'tvSexAge'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.textview_item_file_info_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileInfoViewProvider.ViewHolder target = this.target;
    // target is set to null before the fields are cleared, so unbinding twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tvName = null;
    target.tvSexAge = null;
    target.tvEmpty = null;
  }
}
