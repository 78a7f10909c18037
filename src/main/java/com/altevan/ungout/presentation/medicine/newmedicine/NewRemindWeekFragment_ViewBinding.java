/*
 * Assigns the fragment's RecyclerView from the given root view and nulls that field on unbind,
 * which may run only once.
 */
package com.altevan.ungout.presentation.medicine.newmedicine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class NewRemindWeekFragment_ViewBinding implements Unbinder {
  private NewRemindWeekFragment target;

  @UiThread
  public NewRemindWeekFragment_ViewBinding(NewRemindWeekFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the root or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_remind_week, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRemindWeekFragment target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
