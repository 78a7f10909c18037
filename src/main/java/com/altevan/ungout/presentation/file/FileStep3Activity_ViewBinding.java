/*
 * Binds FileStep3Activity's toolbar and date picker into its fields and sends debounced clicks on
 * the next button to onNext. The button is not stored on the activity, so viewNext is the only
 * reference unbind has for removing its listener. A second unbind throws.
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

public class FileStep3Activity_ViewBinding implements Unbinder {
  private FileStep3Activity target;

  private View viewNext;

  /**
   * Uses the window's decor view as root, so the toolbar, picker and button ids must all be in the
   * activity's window.
   */
  @UiThread
  public FileStep3Activity_ViewBinding(FileStep3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileStep3Activity_ViewBinding(final FileStep3Activity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.datepicker_file_step3, "field 'mDatePicker'", DatePicker.class);
    view = Utils.findRequiredView(source, R.id.button_file_step3_next, "method 'onNext'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileStep3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mDatePicker = null;

    // Detaching the listener stops a later click from calling onNext on a released activity.
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
