/*
 * ButterKnife view binding for TodayMedicineFragment, laid out like the plan fragment's binding
 * with the same two view ids. The constructor stores the swipe-refresh layout and the recycler
 * view in the fragment's fields, and unbind nulls them once.
 */
package com.altevan.ungout.presentation.medicine.newmedicine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class TodayMedicineFragment_ViewBinding implements Unbinder {
  private TodayMedicineFragment target;

  @UiThread
  public TodayMedicineFragment_ViewBinding(TodayMedicineFragment target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view of the wrong type throws, and the quoted field
    // name appears in the message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_medicine, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_medicine, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayMedicineFragment target = this.target;
    // Clearing target first makes any later unbind throw rather than touch the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
