/*
 * Disables every calendar day after the date captured at construction.
 */
package com.altevan.ungout.common.decorator;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class TodayDecorator implements DayViewDecorator {

    private CalendarDay today;

    public TodayDecorator() {
        // Captured only once, so an instance kept past midnight still uses the earlier date.
        today = CalendarDay.today();
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        // Strictly after, so the captured day itself and all earlier days stay enabled.
        return calendarDay.isAfter(today);
    }

    @Override
    public void decorate(DayViewFacade dayViewFacade) {
        dayViewFacade.setDaysDisabled(true);
    }
}
