package com.altevan.ungout.presentation.urine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

/**
 * Binding object that fills mToolbar and mRecyclerView on a UrineDiseaseActivity by id and nulls
 * them again on unbind.
 */
public class UrineDiseaseActivity_ViewBinding implements Unbinder {
  private UrineDiseaseActivity target;

  @UiThread
  public UrineDiseaseActivity_ViewBinding(UrineDiseaseActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UrineDiseaseActivity_ViewBinding(UrineDiseaseActivity target, View source) {
    this.target = target;

    // Both lookups throw, naming the field, if the id is absent or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_urine_disease, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineDiseaseActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
