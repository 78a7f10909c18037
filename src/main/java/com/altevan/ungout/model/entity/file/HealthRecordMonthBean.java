package com.altevan.ungout.model.entity.file;

import java.util.Map;

/**
 * Sign-in records by month: month key to a map of date to state.
 */
public class HealthRecordMonthBean {
    /**
     * Values are typed Object, so each month's inner date-to-state map must be cast before use.
     */
    private Map<String, Object> calendar;

    public Map<String, Object> getCalendar() {
        return calendar;
    }

    public void setCalendar(Map<String, Object> calendar) {
        this.calendar = calendar;
    }
}
