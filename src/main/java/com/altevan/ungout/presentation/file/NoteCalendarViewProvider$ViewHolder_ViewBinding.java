/*
 * Finds the holder's calendar view by id and assigns it to calendarView, throwing at once if the
 * view is missing or is not a MaterialCalendarView. unbind nulls the field and refuses a second
 * call.
 */
package com.altevan.ungout.presentation.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.ungout.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class NoteCalendarViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private NoteCalendarViewProvider.ViewHolder target;

  @UiThread
  public NoteCalendarViewProvider$ViewHolder_ViewBinding(NoteCalendarViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarview_item_health_note, "field 'calendarView'", MaterialCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteCalendarViewProvider.ViewHolder target = this.target;
    // target is nulled just below, so a repeated unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
  }
}
