/*
 * Binds PurineFragment's refresh layout and recycler view from its layout by id, and clears both
 * fields on unbind.
 */
package com.altevan.ungout.presentation.purine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class PurineFragment_ViewBinding implements Unbinder {
  private PurineFragment target;

  @UiThread
  public PurineFragment_ViewBinding(PurineFragment target, View source) {
    this.target = target;

    // Throws if either view is absent or is of another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_purine, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_purine, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurineFragment target = this.target;
    // Clearing target first makes a repeat call fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
