/*
 * Binds PurineActivity's toolbar, header image, level label and list to their views in the layout,
 * and sets them back to null on unbind. Each lookup is required and typed, so a missing view or a
 * view of the wrong type fails while the binding is being built.
 */
package com.altevan.ungout.presentation.purine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class PurineActivity_ViewBinding implements Unbinder {
  private PurineActivity target;

  @UiThread
  public PurineActivity_ViewBinding(PurineActivity target) {
    // With no root given, views are looked up under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurineActivity_ViewBinding(PurineActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_purine, "field 'mToolbar'", Toolbar.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView_purine, "field 'mImageView'", ImageView.class);
    target.mTextViewLabel = Utils.findRequiredViewAsType(source, R.id.textView_purine_label, "field 'mTextViewLabel'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_purine, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurineActivity target = this.target;
    // unbind works once; the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mImageView = null;
    target.mTextViewLabel = null;
    target.mRecyclerView = null;
  }
}
