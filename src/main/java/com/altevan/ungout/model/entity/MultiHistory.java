/*
 * Search-history row for the adapter library's multi-type lists: getItemType tells the adapter
 * which layout to use, and data holds the text shown.
 */
package com.altevan.ungout.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 搜索历史列表项：type 1 为一条历史记录，data 为搜索词
 */
public class MultiHistory implements MultiItemEntity, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Fixed at construction; no setter exists.
     */
    private int itemType;
    private String data;

    public MultiHistory(int itemType, String data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
