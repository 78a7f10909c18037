/*
 * Binds UserFeedFragment's refresh layout and RecyclerView from the given root view, and clears
 * both in unbind, which may run only once.
 */
package com.altevan.ungout.presentation.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

/**
 * Provides unbinding capabilities for `UserFeedFragment`.
 * @see UserFeedFragment
 */

public class UserFeedFragment_ViewBinding implements Unbinder {

  private UserFeedFragment target;

  @UiThread
  public UserFeedFragment_ViewBinding(UserFeedFragment target, View view) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has a different type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout_user_feed, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView_user_feed, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedFragment target = this.target;
    // Rejects a second unbind; clearing target first makes any later call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
