/*
 * Connects FileStep4Activity to its layout. The toolbar, two option images and the next button are
 * found under a root view and stored into the activity's fields. All three clickable views get
 * debounced listeners that call the single onClick handler with the clicked view. unbind clears
 * the fields and listeners and throws if the bindings were already cleared.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FileStep4Activity_ViewBinding implements Unbinder {
  private FileStep4Activity target;

  private View viewUngout;

  private View viewBua;

  private View viewNext;

  /**
   * Uses the decor view as root, so all four ids must be present in the activity's window.
   */
  @UiThread
  public FileStep4Activity_ViewBinding(FileStep4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileStep4Activity_ViewBinding(final FileStep4Activity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The listener passes v, the clicked view, so onClick can switch on its id.
    view = Utils.findRequiredView(source, R.id.iv_ungout, "field 'ivUngout' and method 'onClick'");
    target.ivUngout = Utils.castView(view, R.id.iv_ungout, "field 'ivUngout'", ImageView.class);
    viewUngout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bua, "field 'ivBua' and method 'onClick'");
    target.ivBua = Utils.castView(view, R.id.iv_bua, "field 'ivBua'", ImageView.class);
    viewBua = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_file_step4_next, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button_file_step4_next, "field 'button'", AppCompatButton.class);
    viewNext = view;
    // The debounce is shared across these listeners, so an image tap and a button tap in quick
    // succession run only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileStep4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a second unbind throw instead of touching views that
    // were already released.
    this.target = null;

    target.mToolbar = null;
    target.ivUngout = null;
    target.ivBua = null;
    target.button = null;

    // Listeners are removed so views that outlive the activity no longer call back into it.
    viewUngout.setOnClickListener(null);
    viewUngout = null;
    viewBua.setOnClickListener(null);
    viewBua = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
