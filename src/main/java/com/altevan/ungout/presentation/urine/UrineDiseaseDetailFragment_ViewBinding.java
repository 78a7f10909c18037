/*
 * Wires the disease detail fragment's refresh layout and recycler view from an inflated view tree
 * into the fragment's fields, and nulls them again on unbind. Each binding can be released only
 * once.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

/**
 * 疾病筛查详情
 */
public class UrineDiseaseDetailFragment_ViewBinding implements Unbinder {
  private UrineDiseaseDetailFragment target;

  @UiThread
  public UrineDiseaseDetailFragment_ViewBinding(UrineDiseaseDetailFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type. If the id is missing or the view has
    // another class, binding stops with an error naming the field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_urine_disease_detail, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_urine_disease_detail, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineDiseaseDetailFragment target = this.target;
    // A null target means unbind has already run, so a second call is rejected instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
