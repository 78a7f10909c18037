/*
 * Binds the toolbar and photo view of UrinePhotoResultActivity by id, and routes taps on the redo
 * and upload text views to its redo and upload methods. The one-argument constructor binds against
 * the window's decor view. unbind clears both fields, detaches both listeners, and may be called
 * only once.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UrinePhotoResultActivity_ViewBinding implements Unbinder {
  private UrinePhotoResultActivity target;

  private View viewRedo;

  private View viewUpload;

  @UiThread
  public UrinePhotoResultActivity_ViewBinding(UrinePhotoResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UrinePhotoResultActivity_ViewBinding(final UrinePhotoResultActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageview_urine_photo_result, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.textview_urine_photo_redo, "method 'redo'");
    viewRedo = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // the main thread has moved on. A quick double tap therefore calls redo or upload only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redo();
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_urine_photo_upload, "method 'upload'");
    viewUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UrinePhotoResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mImageView = null;

    // The clickable views are kept in fields so they can be detached here. Removing the listeners
    // drops the references to target that the anonymous listeners hold.
    viewRedo.setOnClickListener(null);
    viewRedo = null;
    viewUpload.setOnClickListener(null);
    viewUpload = null;
  }
}
