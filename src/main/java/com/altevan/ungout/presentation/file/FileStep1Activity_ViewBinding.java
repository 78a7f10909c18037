/*
 * Connects FileStep1Activity to its layout. The constructor finds the toolbar, two image views,
 * the next button and an enter text view under a root view. It stores all but the text view into
 * the activity's fields and attaches debounced click listeners that call the activity's handlers.
 * unbind reverses this by clearing those fields and listeners, so the views stop calling into the
 * activity. Handlers can only fire after the constructor has run, and unbind may be called once; a
 * second call throws.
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

public class FileStep1Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private FileStep1Activity target;

  /**
   * Kept only so unbind can detach the listener set on this view; the same view is also stored in
   * target.mImageSelf.
   */
  private View viewSelf;

  private View viewRelationship;

  private View viewNext;

  /**
   * The enter text view is bound for its click only, so this field is the sole reference unbind
   * has for removing that listener.
   */
  private View viewEnter;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's window.
   */
  @UiThread
  public FileStep1Activity_ViewBinding(FileStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileStep1Activity_ViewBinding(final FileStep1Activity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredView throws if the id is absent; the quoted text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.imageview_file_step1_self, "field 'mImageSelf' and method 'onSelfClick'");
    target.mImageSelf = Utils.castView(view, R.id.imageview_file_step1_self, "field 'mImageSelf'", ImageView.class);
    viewSelf = view;
    // The debouncing listener ignores clicks that arrive before the main thread gets back to its
    // queue, so a fast double tap runs onSelfClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelfClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_file_step1_relationship, "field 'mImageRelationship' and method 'onRelationshipClick'");
    target.mImageRelationship = Utils.castView(view, R.id.imageview_file_step1_relationship, "field 'mImageRelationship'", ImageView.class);
    viewRelationship = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRelationshipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_file_step1_next, "field 'mButtonNext' and method 'onNext'");
    target.mButtonNext = Utils.castView(view, R.id.button_file_step1_next, "field 'mButtonNext'", AppCompatButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_file_step1_enter, "method 'enterDirect'");
    viewEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterDirect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileStep1Activity target = this.target;
    // Reading target into a local first lets the check and the field clearing share one reference
    // after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mImageSelf = null;
    target.mImageRelationship = null;
    target.mButtonNext = null;

    // Listeners are removed because the views can outlive this binding; otherwise a later click
    // would still call into the old activity.
    viewSelf.setOnClickListener(null);
    viewSelf = null;
    viewRelationship.setOnClickListener(null);
    viewRelationship = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewEnter.setOnClickListener(null);
    viewEnter = null;
  }
}
