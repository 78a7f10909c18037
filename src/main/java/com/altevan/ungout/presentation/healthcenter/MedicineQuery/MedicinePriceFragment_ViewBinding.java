/*
 * Sets MedicinePriceFragment's three bound view fields from a given root view and clears them
 * again in unbind; each lookup fails if the id is missing or the view has another type.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.XLoadingView.XLoadingView;

public class MedicinePriceFragment_ViewBinding implements Unbinder {
  private MedicinePriceFragment target;

  @UiThread
  public MedicinePriceFragment_ViewBinding(MedicinePriceFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_medicine_price, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_medicine_price, "field 'mRecyclerView'", RecyclerView.class);
    target.xLoadingView = Utils.findRequiredViewAsType(source, R.id.xloading_view, "field 'xLoadingView'", XLoadingView.class);
  }

  /**
   * There is no click listener here, so unbind only has fields to clear.
   */
  @Override
  @CallSuper
  public void unbind() {
    MedicinePriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw rather than repeat.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.xLoadingView = null;
  }
}
