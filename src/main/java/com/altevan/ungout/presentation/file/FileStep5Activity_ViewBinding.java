/*
 * Connects a FileStep5Activity to its layout. The constructor finds the toolbar, the date picker
 * and the next button under a root view, stores the first two in the activity's fields and routes
 * button clicks to onNext, and unbind undoes this. The single-argument constructor uses the
 * window's decor view as that root, so the activity's content must already be set when it runs.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.DatePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FileStep5Activity_ViewBinding implements Unbinder {
  private FileStep5Activity target;

  /**
   * Kept only so unbind can remove the click listener after the activity's fields are cleared.
   */
  private View nextButtonView;

  @UiThread
  public FileStep5Activity_ViewBinding(FileStep5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileStep5Activity_ViewBinding(final FileStep5Activity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.datepicker_file_step4, "field 'mDatePicker'", DatePicker.class);
    view = Utils.findRequiredView(source, R.id.button_file_step4_next, "method 'onNext'");
    nextButtonView = view;
    // DebouncingOnClickListener drops a tap that comes too soon after the previous one, so a quick
    // double tap does not call onNext twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FileStep5Activity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDatePicker = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
