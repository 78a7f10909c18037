package com.altevan.ungout.model.entity.medicine;

import java.util.List;

/**
 * Gson model of one day of reminder history ("datelist" entry): the date and its reminders.
 */
public class RemindHistoryWrapped {

    private String date;
    /**
     * The reminders of that date. Null if the day's entry has no "list" key.
     */
    private List<RemindHistory> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<RemindHistory> getList() {
        return list;
    }

    public void setList(List<RemindHistory> list) {
        this.list = list;
    }
}
