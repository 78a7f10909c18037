/*
 * Connects a FileStep7Activity to its layout. The constructor finds the toolbar, the number picker
 * and the done button under a root view, stores the first two in the activity and routes
 * done-button clicks to done. unbind clears them again. The single-argument form uses the window's
 * decor view as the root.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FileStep7Activity_ViewBinding implements Unbinder {
  private FileStep7Activity target;

  private View doneButtonView;

  @UiThread
  public FileStep7Activity_ViewBinding(FileStep7Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileStep7Activity_ViewBinding(final FileStep7Activity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNumberPicker = Utils.findRequiredViewAsType(source, R.id.numberpicker_step_five, "field 'mNumberPicker'", NumberPicker.class);
    // If the id is missing, findRequiredView throws, and its message names the method 'done'.
    view = Utils.findRequiredView(source, R.id.button_file_step5_done, "method 'done'");
    doneButtonView = view;
    // Drops a tap that comes too soon after the previous one, so a double tap does not call done,
    // and with it savePatient, twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FileStep7Activity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNumberPicker = null;

    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
