/*
 * Calendar day decorator that sets the below_line drawable as the background of each day in a
 * fixed set. The one-argument constructor skips loading the drawable.
 */
package com.altevan.ungout.common.decorator;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.altevan.ungout.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * Decorates the given days with the below-line drawable
 */
public class BelowLineDecorator implements DayViewDecorator {

    private Drawable drawable=null;
    /**
     * Copied from the constructor argument, so later changes to the caller's collection are
     * ignored and duplicate dates collapse. Lookups use CalendarDay equality.
     */
    private HashSet<CalendarDay> days;

    /**
     * Leaves drawable null, so decorate passes null to the facade.
     */
    public BelowLineDecorator(Collection<CalendarDay> dates) {
        days = new HashSet<>(dates);
    }

    public BelowLineDecorator(Collection<CalendarDay> dates,Context context) {
        days = new HashSet<>(dates);
        // Loaded once here, so every decorated day receives this same Drawable object.
        drawable= context.getResources().getDrawable(R.drawable.below_line);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return days.contains(day);
    }

    @Override
    public void decorate(DayViewFacade facade) {
        facade.setBackgroundDrawable(drawable);
    }
}
