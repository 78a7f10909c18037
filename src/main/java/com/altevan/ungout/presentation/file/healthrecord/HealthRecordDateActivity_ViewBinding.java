/*
 * Connects a HealthRecordDateActivity to its views and later releases them: a constructor looks up
 * the toolbar, swipe-refresh layout and recycler view by id inside a source view and stores them
 * in the activity's fields, and unbind sets those fields and its own reference back to null.
 */
package com.altevan.ungout.presentation.file.healthrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class HealthRecordDateActivity_ViewBinding implements Unbinder {
  private HealthRecordDateActivity target;

  @UiThread
  public HealthRecordDateActivity_ViewBinding(HealthRecordDateActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // inflated when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthRecordDateActivity_ViewBinding(HealthRecordDateActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_health_record_date, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_health_record_date, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthRecordDateActivity target = this.target;
    // A second call is refused with an exception because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
