/*
 * Connects MedicineSpecificationActivity's toolbar and list fields to views found by id, and
 * clears those fields on unbind. The one-argument constructor searches the window's decor view,
 * while the two-argument one searches any root it is given.
 */
package com.altevan.ungout.presentation.healthcenter.MedicineQuery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class MedicineSpecificationActivity_ViewBinding implements Unbinder {
  private MedicineSpecificationActivity target;

  @UiThread
  public MedicineSpecificationActivity_ViewBinding(MedicineSpecificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicineSpecificationActivity_ViewBinding(MedicineSpecificationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_medicine_specification, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineSpecificationActivity target = this.target;
    // unbind works once: the target is cleared before the fields, so a second call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
