/*
 * Assigns mToolbar, mRefreshLayout and mRecyclerView on BmiListActivity and nulls them again in
 * unbind. The one-argument constructor searches the window's decor view, so binding must follow
 * setContentView. unbind works only once: it clears target first, so a repeat call throws
 * IllegalStateException.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

/**
 * Binds the three views that BmiListActivity needs. A view that is not found throws at bind
 * time.
 */
public class BmiListActivity_ViewBinding implements Unbinder {
  private BmiListActivity target;

  @UiThread
  public BmiListActivity_ViewBinding(BmiListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BmiListActivity_ViewBinding(BmiListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_bmi_list, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_bmi_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BmiListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields means a binder kept afterwards no longer
    // holds the activity.
    this.target = null;

    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
