/*
 * Assigns the activity's toolbar, list and bottom popup view from its window when constructed, and
 * sets those three fields back to null in unbind, which may run only once.
 */
package com.altevan.ungout.presentation.medicine.newmedicine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.BottomPopupWindowView;

public class MedicineRemindAddActivity_ViewBinding implements Unbinder {
  private MedicineRemindAddActivity target;

  @UiThread
  public MedicineRemindAddActivity_ViewBinding(MedicineRemindAddActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicineRemindAddActivity_ViewBinding(MedicineRemindAddActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of a different type, so a layout
    // without these ids fails at construction.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_add_medicine_remind, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomPopupWindowView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'mBottomPopupWindowView'", BottomPopupWindowView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineRemindAddActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mBottomPopupWindowView = null;
  }
}
