package com.altevan.ungout.common.decorator;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.i;
import com.prolificinteractive.materialcalendarview.j;

/**
 * Decorates days matched against the day captured at construction.
 */
public class TodayDecorator implements i {

    private CalendarDay today;

    /**
     * The day is captured once, so an instance kept past midnight still matches the earlier day.
     */
    public TodayDecorator() {
        today = CalendarDay.a();
    }

    @Override
    public boolean a(CalendarDay calendarDay) {
        return calendarDay.b(today);
    }

    @Override
    public void a(j dayViewFacade) {
        dayViewFacade.a(true);
    }
}
