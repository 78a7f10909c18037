/*
 * Connects MedicineListActivity's bound fields and its retry click to the views of a layout, and
 * undoes both in unbind. Each lookup by id fails if the view is missing or has the wrong type.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class MedicineListActivity_ViewBinding implements Unbinder {
  private MedicineListActivity target;

  private View viewNetError;

  @UiThread
  public MedicineListActivity_ViewBinding(MedicineListActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicineListActivity_ViewBinding(final MedicineListActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_medicine, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_medicine, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.view_net_error, "field 'llNetError' and method 'onRetry'");
    target.llNetError = Utils.castView(view, R.id.view_net_error, "field 'llNetError'", LinearLayout.class);
    // Kept so unbind can remove the click listener later.
    viewNetError = view;
    // Clicks go through a debouncing listener that drops rapid repeats, so a quick double tap
    // calls onRetry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineListActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.llNetError = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // anonymous handler.
    viewNetError.setOnClickListener(null);
    viewNetError = null;
  }
}
