/*
 * Builds a NoteCalendar from a map of day strings to status strings and checks which day list each
 * status lands in. Statuses -1, 1, 4, 3 and 2 each fill one list, while 0 fills none, so five of
 * the six days are counted.
 */
package com.altevan.ungout.model.entity.file;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The health-record calendar sorts each day of the server's month map by its status.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteCalendarTest {

    @Test
    public void daysAreSortedByStatusAndUnknownStatusesLeftOut() {
        Map<String, String> month = new HashMap<>();
        month.put("2026-12-01", "-1");
        month.put("2026-12-02", "1");
        month.put("2026-12-03", "4");
        month.put("2026-12-04", "3");
        month.put("2026-12-05", "2");
        month.put("2026-12-06", "0");

        NoteCalendar calendar = new NoteCalendar(month);

        // CalendarDay counts months from zero, so the twelfth month in the keys is expected as
        // month 11.
        assertEquals(CalendarDay.from(2026, 11, 1), calendar.getUnSignDay().get(0));
        assertEquals(CalendarDay.from(2026, 11, 2), calendar.getSignDay().get(0));
        assertEquals(CalendarDay.from(2026, 11, 3), calendar.getPlainHighDay().get(0));
        assertEquals(CalendarDay.from(2026, 11, 4), calendar.getPlainMediumDay().get(0));
        assertEquals(CalendarDay.from(2026, 11, 5), calendar.getPlainLowDay().get(0));
        int sorted = calendar.getUnSignDay().size() + calendar.getSignDay().size()
                + calendar.getPlainHighDay().size() + calendar.getPlainMediumDay().size()
                + calendar.getPlainLowDay().size();
        assertEquals(5, sorted);
        // The no-argument constructor still gives lists, empty rather than null, since isEmpty is
        // called on one.
        assertTrue(new NoteCalendar().getSignDay().isEmpty());
    }
}
