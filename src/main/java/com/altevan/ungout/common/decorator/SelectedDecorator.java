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
import com.prolificinteractive.materialcalendarview.i;
import com.prolificinteractive.materialcalendarview.j;

import java.util.Date;

/**
 * Highlights a single selected calendar day with white bold text and a selector background.
 */
public class SelectedDecorator implements i {

    /**
     * Starts out on the day returned by CalendarDay.a(), and the null check in a(CalendarDay)
     * covers selectedDay being cleared.
     */
    private CalendarDay selectedDay = CalendarDay.a();
    private Drawable selectorDrawable;

    public SelectedDecorator(Context context) {
        this.selectorDrawable = ContextCompat.getDrawable(context, R.drawable.shape_calendar_selected);
    }

    @Override
    public boolean a(CalendarDay day) {
        // Comparison uses equals, so only the exact same day matches.
        return selectedDay != null && day.equals(selectedDay);
    }

    @Override
    public void a(j facade) {
        facade.a(new ForegroundColorSpan(Color.WHITE));
        facade.a(new StyleSpan(Typeface.BOLD));
        facade.b(selectorDrawable);
    }

    /**
     * Replaces the single selected day; earlier selections are not kept.
     */
    public void setSelectedDate(Date date) {
        this.selectedDay = CalendarDay.a(date);
    }
}
