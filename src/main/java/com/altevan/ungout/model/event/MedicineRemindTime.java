/*
 * All three values come from the constructor and cannot change. week and day are strings, so a
 * receiver must parse day to get a numeric interval.
 */
package com.altevan.ungout.model.event;

/**
 * 用药周期选择结果的 RxBus 事件：type 0 每日、1 每周（week 为所选星期）、2 每隔 day 天
 */
public class MedicineRemindTime {

    private int type;
    private String week;
    private String day;

    public MedicineRemindTime(int type, String week, String day) {
        this.type = type;
        this.week = week;
        this.day = day;
    }

    public int getType() {
        return type;
    }

    public String getWeek() {
        return week;
    }

    public String getDay() {
        return day;
    }
}
