/*
 * Binds the toolbar and topic RecyclerView of BbsAllTopicActivity and clears them on unbind. The
 * one-argument constructor searches the window's decor view, so it works only after the content
 * view is set. Each lookup throws when the id is missing or the view has another type, and a
 * second unbind throws IllegalStateException.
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

public class BbsAllTopicActivity_ViewBinding implements Unbinder {
  private BbsAllTopicActivity target;

  @UiThread
  public BbsAllTopicActivity_ViewBinding(BbsAllTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BbsAllTopicActivity_ViewBinding(BbsAllTopicActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_all_topic, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BbsAllTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
