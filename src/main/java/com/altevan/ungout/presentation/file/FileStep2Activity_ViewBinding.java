/*
 * Binds FileStep2Activity's toolbar, name field, two sex images and next button from a root view
 * into the activity's fields. Clicks on the images and the button go to onManClick, onWomanClick
 * and onNext through debounced listeners. The name field gets no listener here because the
 * activity watches its text itself. unbind clears those fields and listeners and throws if called
 * a second time.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class FileStep2Activity_ViewBinding implements Unbinder {
  private FileStep2Activity target;

  /**
   * Held only so unbind can detach the listener set on this view.
   */
  private View viewMan;

  private View viewWoman;

  private View viewNext;

  /**
   * Searches the whole decor view, so the ids must be in the activity's window once its layout is
   * set.
   */
  @UiThread
  public FileStep2Activity_ViewBinding(FileStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileStep2Activity_ViewBinding(final FileStep2Activity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredViewAsType throws if the id is missing or the view is not an AppCompatEditText,
    // so a layout change fails here rather than later as a null field.
    target.mEditTextName = Utils.findRequiredViewAsType(source, R.id.edittext_file_two_input, "field 'mEditTextName'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.imageview_file_step2_man, "field 'mImageMan' and method 'onManClick'");
    target.mImageMan = Utils.castView(view, R.id.imageview_file_step2_man, "field 'mImageMan'", ImageView.class);
    viewMan = view;
    // Debounced: clicks that arrive before the main thread returns to its queue are ignored, so a
    // fast double tap selects only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onManClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_file_step2_woman, "field 'mImageWoman' and method 'onWomanClick'");
    target.mImageWoman = Utils.castView(view, R.id.imageview_file_step2_woman, "field 'mImageWoman'", ImageView.class);
    viewWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWomanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_file_step2_next, "field 'mButtonNext' and method 'onNext'");
    target.mButtonNext = Utils.castView(view, R.id.button_file_step2_next, "field 'mButtonNext'", AppCompatButton.class);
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
    FileStep2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a later unbind hit the check above.
    this.target = null;

    target.mToolbar = null;
    target.mEditTextName = null;
    target.mImageMan = null;
    target.mImageWoman = null;
    target.mButtonNext = null;

    // Removing the listeners stops a view that outlives this binding from calling into the old
    // activity.
    viewMan.setOnClickListener(null);
    viewMan = null;
    viewWoman.setOnClickListener(null);
    viewWoman = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
