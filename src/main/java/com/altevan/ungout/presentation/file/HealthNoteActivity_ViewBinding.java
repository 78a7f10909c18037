/*
 * Connects HealthNoteActivity's four view fields to views in its layout and sends taps on the
 * today text to today(). unbind clears all of these again. Each lookup throws if the id is missing
 * or the view has another type, and unbind may run only once.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class HealthNoteActivity_ViewBinding implements Unbinder {
  private HealthNoteActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View todayView;

  @UiThread
  public HealthNoteActivity_ViewBinding(HealthNoteActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthNoteActivity_ViewBinding(final HealthNoteActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_health_note, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.textview_health_note_today, "field 'mTextViewToday' and method 'today'");
    target.mTextViewToday = Utils.castView(view, R.id.textview_health_note_today, "field 'mTextViewToday'", TextView.class);
    todayView = view;
    // Debounced, so repeated taps in quick succession do not each call today().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.today();
      }
    });
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarview_health_note, "field 'mCalendarView'", MaterialCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthNoteActivity target = this.target;
    // target is cleared below on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mTextViewToday = null;
    target.mCalendarView = null;

    todayView.setOnClickListener(null);
    todayView = null;
  }
}
