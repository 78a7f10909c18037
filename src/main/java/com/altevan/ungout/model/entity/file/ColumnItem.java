/*
 * Holds one dated record of a custom health column for display. The record is built only through
 * its two constructors, and its fields can be read through getters but not changed afterwards.
 */
package com.altevan.ungout.model.entity.file;

import java.util.List;

/**
 * One dated record of a custom health column: display value, element names and the raw readings.
 */
public class ColumnItem {
    private String value;
    private String ename;
    private String date;
    /**
     * The constructors store the list reference as passed without copying it.
     */
    private List<ColumnData> columnDatas;
    private String desc;
    private String title;

    /**
     * This five-argument form leaves ename null; use the six-argument form when the element names
     * must be shown.
     */
    public ColumnItem(String value, String date, List<ColumnData> columnDatas, String desc, String title) {
        this.value = value;
        this.date = date;
        this.columnDatas = columnDatas;
        this.desc = desc;
        this.title = title;
    }

    public ColumnItem(String value, String ename, String date, List<ColumnData> columnDatas, String desc, String title) {
        this.value = value;
        this.ename = ename;
        this.date = date;
        this.columnDatas = columnDatas;
        this.desc = desc;
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public String getEname() {
        return ename;
    }

    public String getDate() {
        return date;
    }

    public List<ColumnData> getColumnDatas() {
        return columnDatas;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }
}
