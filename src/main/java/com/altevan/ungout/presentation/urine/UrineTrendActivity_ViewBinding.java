/*
 * Looks up the trend screen's toolbar and list by id and assigns them to the activity's fields;
 * unbind clears them and throws if it is called a second time.
 */
package com.altevan.ungout.presentation.urine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class UrineTrendActivity_ViewBinding implements Unbinder {
  private UrineTrendActivity target;

  @UiThread
  public UrineTrendActivity_ViewBinding(UrineTrendActivity target) {
    // Without an explicit root, the search starts from the window's decor view, so the layout must
    // already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UrineTrendActivity_ViewBinding(UrineTrendActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_urine_trend, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrineTrendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
