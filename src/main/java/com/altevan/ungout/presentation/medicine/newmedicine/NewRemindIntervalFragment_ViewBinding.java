/*
 * Assigns the fragment's wheel view from the given root view and sets it back to null on unbind,
 * which throws if called twice.
 */
package com.altevan.ungout.presentation.medicine.newmedicine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.altevan.ungout.common.view.LoopView.LoopView;

public class NewRemindIntervalFragment_ViewBinding implements Unbinder {
  private NewRemindIntervalFragment target;

  @UiThread
  public NewRemindIntervalFragment_ViewBinding(NewRemindIntervalFragment target, View source) {
    this.target = target;

    // Throws if the root has no view with this id or it is not a LoopView.
    target.mLoopView = Utils.findRequiredViewAsType(source, R.id.loop_view, "field 'mLoopView'", LoopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRemindIntervalFragment target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoopView = null;
  }
}
