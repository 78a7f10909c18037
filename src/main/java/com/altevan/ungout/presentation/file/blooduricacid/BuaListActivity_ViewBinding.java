/*
 * Connects BuaListActivity's three annotated view fields to views found under a root view, the
 * decor view by default, and clears them again in unbind. No click listeners are set here.
 */
package com.altevan.ungout.presentation.file.blooduricacid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class BuaListActivity_ViewBinding implements Unbinder {
  private BuaListActivity target;

  @UiThread
  public BuaListActivity_ViewBinding(BuaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuaListActivity_ViewBinding(BuaListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_bua_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bua_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_bua_list, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuaListActivity target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mToolBar = null;
  }
}
