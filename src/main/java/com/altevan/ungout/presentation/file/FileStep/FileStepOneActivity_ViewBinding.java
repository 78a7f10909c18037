/*
 * Connects FileStepOneActivity's annotated fields and click handlers to views in its layout. The
 * constructor finds each required view by id, casts it to the field's type, and attaches
 * debouncing click listeners that call onNext or onClick. unbind reverses this by nulling the
 * fields and removing the listeners.
 */
package com.altevan.ungout.presentation.file.FileStep;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FileStepOneActivity_ViewBinding implements Unbinder {
  private FileStepOneActivity target;

  private View viewSelf;
  private View viewFamily;
  private View viewNext;

  @UiThread
  public FileStepOneActivity_ViewBinding(FileStepOneActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileStepOneActivity_ViewBinding(final FileStepOneActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.cbSelf = Utils.findRequiredViewAsType(source, R.id.cb_self, "field 'cbSelf'", CheckBox.class);
    target.cbFamily = Utils.findRequiredViewAsType(source, R.id.cb_family, "field 'cbFamily'", CheckBox.class);
    // The Next button is both a field and a click target, so it is found once and then cast. It is
    // kept in viewNext so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.button_file_step1_next, "field 'mButtonNext' and method 'onNext'");
    target.mButtonNext = Utils.castView(view, R.id.button_file_step1_next, "field 'mButtonNext'", AppCompatButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNext();
      }
    });
    // The two images have no field and are kept only so their listeners can be cleared later. Both
    // call the same onClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_self, "method 'onClick'");
    viewSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_family, "method 'onClick'");
    viewFamily = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileStepOneActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.cbSelf = null;
    target.cbFamily = null;
    target.mButtonNext = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewSelf.setOnClickListener(null);
    viewSelf = null;
    viewFamily.setOnClickListener(null);
    viewFamily = null;
  }
}
