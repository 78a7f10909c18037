/*
 * Immutable list row whose only data is the height set at construction.
 */
package com.altevan.ungout.model.entity;

/**
 * 列表中的分隔行，height 为分隔高度（像素）
 */
public class Divider {

    private int height;

    public Divider(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
