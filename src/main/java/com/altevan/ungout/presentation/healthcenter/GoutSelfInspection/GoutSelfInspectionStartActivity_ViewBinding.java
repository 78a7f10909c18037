/*
 * Connects GoutSelfInspectionStartActivity to its layout. The toolbar and the start button are
 * found by id with a type check and stored in its fields. unbind sets them back to null.
 */
package com.altevan.ungout.presentation.healthcenter.GoutSelfInspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class GoutSelfInspectionStartActivity_ViewBinding implements Unbinder {
  private GoutSelfInspectionStartActivity target;

  @UiThread
  public GoutSelfInspectionStartActivity_ViewBinding(GoutSelfInspectionStartActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoutSelfInspectionStartActivity_ViewBinding(GoutSelfInspectionStartActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_ungout_inspection_start, "field 'btnStart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoutSelfInspectionStartActivity target = this.target;
    // Setting target to null on the first unbind makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.btnStart = null;
  }
}
