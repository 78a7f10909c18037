package com.altevan.ungout.model.entity.medicine;

/**
 * A reminder time being edited: hour and minute, and the repeat choice (0 every day, otherwise
 * custom). Passed to the date screen as JSON.
 */
public class RemindTime {

    /**
     * No constructor sets these. A new RemindTime is 00:00 with type 0 (every day) until setTime
     * or JSON fills it.
     */
    private int hourOfDay;
    private int minute;
    private int type;

    public int getHourOfDay() {
        return hourOfDay;
    }

    public int getMinute() {
        return minute;
    }

    public void setTime(int hourOfDay, int minute) {
        this.hourOfDay = hourOfDay;
        this.minute = minute;
    }

    public int getType() {
        return type;
    }
}
