package com.altevan.ungout.model.entity.file;

/**
 * Date row at the top of a health file input form.
 */
public class FileDate {
    private String date;

    public FileDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
