/*
 * Plain title holder for a list row; the title starts as given and can be replaced later.
 */
package com.altevan.ungout.model.entity;

/**
 * 列表中的小标题行
 */
public class Label {

    private String title;

    public Label(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
