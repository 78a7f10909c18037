/*
 * Binds the health-center fragment's error layout, swipe-refresh layout and list into its fields,
 * and makes a click on the error layout call onRetry(). unbind() reverses both steps. The caller
 * must pass the fragment's inflated root as source, because every lookup searches only that view.
 */
package com.altevan.ungout.presentation.healthcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class HealthCenterFragment_ViewBinding implements Unbinder {
  private HealthCenterFragment target;

  private View errorLayoutView;

  @UiThread
  public HealthCenterFragment_ViewBinding(final HealthCenterFragment target, View source) {
    this.target = target;

    View view;
    // One view is both a field and a click target, so it is looked up once and then cast. The
    // message names both uses in case the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_healthcenter_error, "field 'linearLayout' and method 'onRetry'");
    target.linearLayout = Utils.castView(view, R.id.ll_healthcenter_error, "field 'linearLayout'", LinearLayout.class);
    // The error layout is kept so that unbind() can clear its click listener.
    errorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetry();
      }
    });
    // These two lookups throw if their ids are missing or have the wrong view type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthCenterFragment target = this.target;
    // Calling unbind() twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.swipeRefreshLayout = null;
    target.rvList = null;

    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
  }
}
