/*
 * Wraps one string-to-string map; accessors spelled Calender read and write the field calendar
 * directly.
 */
package com.altevan.ungout.model.entity.file;

import java.util.Map;

public class HealthRecordCalender {
    private Map<String, String> calendar;
    public Map<String, String> getCalender() {
        return calendar;
    }

    public void setCalender(Map<String, String> calendar) {
        this.calendar = calendar;
    }
}
