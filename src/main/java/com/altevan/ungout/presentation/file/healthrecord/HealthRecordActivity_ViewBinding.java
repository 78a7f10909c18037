/*
 * Connects HealthRecordActivity's toolbar, record list, calendar label and today icon fields to
 * their views by ID, and clears them on unbind. The views are looked up once, in the constructor,
 * and unbind may run only once, since a second call throws.
 */
package com.altevan.ungout.presentation.file.healthrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;

public class HealthRecordActivity_ViewBinding implements Unbinder {
  private HealthRecordActivity target;

  @UiThread
  public HealthRecordActivity_ViewBinding(HealthRecordActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the layout
    // must already be attached; a missing required view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthRecordActivity_ViewBinding(HealthRecordActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_health_record, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCalendar = Utils.findRequiredViewAsType(source, R.id.tv_calendar, "field 'tvCalendar'", TextView.class);
    target.iv_today = Utils.findRequiredViewAsType(source, R.id.iv_today, "field 'iv_today'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthRecordActivity target = this.target;
    // Nulling target first makes a repeated unbind fail at once instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.tvCalendar = null;
    target.iv_today = null;
  }
}
