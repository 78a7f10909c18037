package com.altevan.ungout.model.entity.file;

import java.util.List;

/**
 * Check-up images of one date, or the check-up count tile of the health file index.
 */
public class Checklist {
    private String count;
    private String date;
    private List<CheckItem> items;

    /**
     * Only count is set; getDate() and getItems() return null.
     */
    public Checklist(String count) {
        this.count = count;
    }

    /**
     * count stays null here; the item list is held by reference.
     */
    public Checklist(String date, List<CheckItem> items) {
        this.date = date;
        this.items = items;
    }

    public String getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public List<CheckItem> getItems() {
        return items;
    }
}
