/*
 * Pairs a day number with its record state, both as text; the day can be changed later through
 * setDay, while the state is fixed at construction.
 */
package com.altevan.ungout.model.entity.calendar;

/**
 * 某一天（日号）的记录状态
 */
public class DayState {

    private String day;
    private String state;

    public DayState(String day, String state) {
        this.day = day;
        this.state = state;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
