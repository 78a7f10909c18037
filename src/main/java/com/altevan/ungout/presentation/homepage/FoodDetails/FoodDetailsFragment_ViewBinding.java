/*
 * Connects FoodDetailsFragment's recyclerView field to the rv_food_details view inside the given
 * root, and clears it again in unbind. The constructor throws if that view is missing or is not a
 * RecyclerView.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

/**
 * Binds the detail list of FoodDetailsFragment.
 */
public class FoodDetailsFragment_ViewBinding implements Unbinder {
  private FoodDetailsFragment target;

  @UiThread
  public FoodDetailsFragment_ViewBinding(FoodDetailsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_food_details, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodDetailsFragment target = this.target;
    // target is nulled below, so a second unbind call always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
