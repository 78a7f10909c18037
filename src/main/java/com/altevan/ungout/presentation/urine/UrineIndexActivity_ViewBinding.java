/*
 * Binds the index activity's toolbar and grid recycler view to its fields, and clears them on
 * unbind.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UrineIndexActivity_ViewBinding implements Unbinder {
  private UrineIndexActivity target;

  @UiThread
  public UrineIndexActivity_ViewBinding(UrineIndexActivity target) {
    // The one-argument form searches the window's decor view, so it finds the views only after the
    // activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UrineIndexActivity_ViewBinding(UrineIndexActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_urine_index, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineIndexActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
