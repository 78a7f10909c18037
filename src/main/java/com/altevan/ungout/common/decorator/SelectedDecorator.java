/*
 * Highlights one chosen calendar day. shouldDecorate matches only the day held in selectedDay, and
 * decorate gives that day white bold text plus the shape_calendar_selected selection drawable.
 * setSelectedDate replaces that day; since shouldDecorate reads the field on every call, the new
 * day applies the next time decorators are checked.
 */
package com.altevan.ungout.common.decorator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.altevan.ungout.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Date;

public class SelectedDecorator implements DayViewDecorator {

    /**
     * Starts out on the day returned by CalendarDay.today(), and the null check in shouldDecorate
     * covers selectedDay being cleared.
     */
    private CalendarDay selectedDay = CalendarDay.today();
    /**
     * Loaded once in the constructor and reused for every decorate call.
     */
    private Drawable selectorDrawable;

    public SelectedDecorator(Context context) {
        this.selectorDrawable = ContextCompat.getDrawable(context, R.drawable.shape_calendar_selected);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Uses CalendarDay equality, so only the exact same date matches.
        return selectedDay != null && day.equals(selectedDay);
    }

    @Override
    public void decorate(DayViewFacade facade) {
        facade.addSpan(new ForegroundColorSpan(Color.WHITE));
        facade.addSpan(new StyleSpan(Typeface.BOLD));
        facade.setSelectionDrawable(selectorDrawable);
    }

    public void setSelectedDate(Date date) {
        // Replaces the previous day, so at most one day is highlighted at a time.
        this.selectedDay = CalendarDay.from(date);
    }
}
