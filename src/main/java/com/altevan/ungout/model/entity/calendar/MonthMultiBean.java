/*
 * Wraps one cell of a month grid for a multi-type list adapter: getItemType reports the view type,
 * and Spansize holds a span size. A cell is built either around a placeholder string (nullS) or
 * around a CalendarMonth.DayBean, and the other payload stays null.
 */
package com.altevan.ungout.model.entity.calendar;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MonthMultiBean implements MultiItemEntity {
    public static final int TYPE = 0;
    public static final int TYPE2 = 2;
    public static final int TYPE1 = 1;
    public static final int SIZE1 = 1;
    public static final int SIZE7 = 7;
    /**
     * This field is public and is also reachable through getSpansize and setSpansize, which write
     * the same value. Nothing here checks the value against SIZE1 or SIZE7.
     */
    public int Spansize;
    private String nullS;
    private int itemType;
    private  DayState dayState;
    private CalendarMonth.DayBean dayBean;

    public int getSpansize() {
        return Spansize;
    }

    public void setSpansize(int spansize) {
        Spansize = spansize;
    }

    public MonthMultiBean(String nullS, int itemType,int SpanSize) {
        this.nullS = nullS;
        this.itemType = itemType;
        this.Spansize=SpanSize;
    }

    public MonthMultiBean(CalendarMonth.DayBean dayBean, int itemType, int SpanSize) {
        this.dayBean = dayBean;
        this.itemType = itemType;
        this.Spansize=SpanSize;
    }
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getNullS() {
        return nullS;
    }

    public void setNullS(String nullS) {
        this.nullS = nullS;
    }

    public CalendarMonth.DayBean getDayBean() {
        return dayBean;
    }

    public void setDayBean(CalendarMonth.DayBean dayBean) {
        this.dayBean = dayBean;
    }

}
