package com.altevan.ungout.model.entity.file;

/**
 * A month row of the health record date list with its calendar marks.
 */
public class HealthRecordDate {
    /**
     * date and week are plain strings; no format or agreement between them is enforced.
     */
    private String date;
    private String week;
    /**
     * This stays null until setCalendar is called.
     */
    private NoteCalendar calendar;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public NoteCalendar getCalendar() {
        return calendar;
    }

    public void setCalendar(NoteCalendar calendar) {
        this.calendar = calendar;
    }
}
