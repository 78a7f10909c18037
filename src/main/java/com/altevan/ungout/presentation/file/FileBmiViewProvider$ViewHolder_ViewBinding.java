/*
 * Assigns the row container and two text views of a FileBmiViewProvider row from its item view,
 * and sets them to null on unbind. The container is the tap target. The two text views show the
 * weight/height line and the BMI line.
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

public class FileBmiViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private FileBmiViewProvider.ViewHolder target;

  @UiThread
  public FileBmiViewProvider$ViewHolder_ViewBinding(FileBmiViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // All three ids must be present with the stated types. Otherwise construction fails and the
    // error names the field.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.linearlayout_item_file_bmi, "field 'contentView'", LinearLayout.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.textview_item_file_bmi_value, "field 'tvValue'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.textview_item_file_bmi, "field 'tvBmi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileBmiViewProvider.ViewHolder target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tvValue = null;
    target.tvBmi = null;
  }
}
