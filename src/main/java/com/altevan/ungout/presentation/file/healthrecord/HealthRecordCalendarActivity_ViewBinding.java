/*
 * Connects HealthRecordCalendarActivity's toolbar, calendar grid and swipe-refresh layout fields
 * to their views by ID, and clears them again on unbind, which may run only once.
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

public class HealthRecordCalendarActivity_ViewBinding implements Unbinder {
  private HealthRecordCalendarActivity target;

  @UiThread
  public HealthRecordCalendarActivity_ViewBinding(HealthRecordCalendarActivity target) {
    // Without an explicit root, views are found from the window's decor view, so the layout must
    // already be attached; a missing required view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthRecordCalendarActivity_ViewBinding(HealthRecordCalendarActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_health_record_calendar, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_health_calendar, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthRecordCalendarActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
