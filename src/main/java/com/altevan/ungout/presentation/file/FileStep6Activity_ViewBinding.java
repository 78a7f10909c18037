/*
 * Connects a FileStep6Activity to its layout. The constructor finds the recycler view, the next
 * button and the toolbar under a root view, stores them in the activity's fields and routes button
 * clicks to onClick. unbind clears them again. The single-argument form uses the window's decor
 * view as the root.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FileStep6Activity_ViewBinding implements Unbinder {
  private FileStep6Activity target;

  /**
   * The same view as target.button, held here so unbind can still remove the listener after the
   * activity's field is nulled.
   */
  private View buttonView;

  @UiThread
  public FileStep6Activity_ViewBinding(FileStep6Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileStep6Activity_ViewBinding(final FileStep6Activity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sickness_type, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the button field and the click handler. castView fails if the found
    // view is not an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.button_file_step6_next, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button_file_step6_next, "field 'button'", AppCompatButton.class);
    buttonView = view;
    // Debounced, so two quick taps on the next button do not call onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FileStep6Activity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.button = null;
    target.mToolbar = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
