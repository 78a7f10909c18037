/*
 * Finds ContentRecommendActivity's toolbar and list views under a root view and assigns them to
 * its fields; unbind sets them back to null and throws if called twice.
 */
package com.altevan.ungout.presentation.notificationcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class ContentRecommendActivity_ViewBinding implements Unbinder {
  private ContentRecommendActivity target;

  @UiThread
  public ContentRecommendActivity_ViewBinding(ContentRecommendActivity target) {
    // Binds against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentRecommendActivity_ViewBinding(ContentRecommendActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if a required view is missing or has the wrong type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_content_recommend, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecyclerView = null;
  }
}
