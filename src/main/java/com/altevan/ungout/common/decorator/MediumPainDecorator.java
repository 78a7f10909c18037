/*
 * Gives each day in a fixed set a MediumPainDotSpan behind its number and white text.
 */
package com.altevan.ungout.common.decorator;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

public class MediumPainDecorator implements DayViewDecorator {

    private HashSet<CalendarDay> days;

    public MediumPainDecorator(Collection<CalendarDay> dates) {
        // The copy ignores later edits to the caller's collection and merges duplicate days.
        days = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return days.contains(day);
    }

    @Override
    public void decorate(DayViewFacade facade) {
        // New span objects are created on each call; the dot span draws first and white text is
        // added after it.
        facade.addSpan(new MediumPainDotSpan());
        facade.addSpan(new ForegroundColorSpan(Color.WHITE));
    }
}
