/*
 * Binds the activity's toolbar and topic list fields to views found by id in a view tree, and
 * clears them again on unbind. The views are required, so a layout lacking either id fails during
 * construction rather than leaving a null field.
 */
package com.altevan.ungout.presentation.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class TopicSelectActivity_ViewBinding implements Unbinder {
  private TopicSelectActivity target;

  @UiThread
  public TopicSelectActivity_ViewBinding(TopicSelectActivity target) {
    // Searches the window's decor view, which holds the whole activity layout, so this form works
    // once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicSelectActivity_ViewBinding(TopicSelectActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_select_topic, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicSelectActivity target = this.target;
    // A second unbind call throws instead of passing silently, because the target reference was
    // already dropped by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
