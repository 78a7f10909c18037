/*
 * Holds one point of the blood uric acid line chart, with its date split into year, month and day
 * parts and the value kept as text.
 */
package com.altevan.ungout.model.entity.file;

/**
 * One blood uric acid chart point: date parts and the value, all as text.
 */
public class BuaLineChart {
    private String year;
    private String month;
    private String day;
    private String value;

    public BuaLineChart(String year, String month, String day, String value) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.value = value;
    }

    /**
     * Month-level form: day stays null, so getDay may be parsed only for points built with the
     * four-argument constructor.
     */
    public BuaLineChart(String year, String month, String value) {
        this.year = year;
        this.month = month;
        this.value = value;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public String getValue() {
        return value;
    }
}
