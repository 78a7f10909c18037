/*
 * Wraps a list of MultiHistory entries. The no-argument constructor creates an empty ArrayList,
 * while the other constructor and the setter store the given list itself, including null.
 */
package com.altevan.ungout.model.entity.common;

import com.altevan.ungout.model.entity.MultiHistory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史记录
 */

public class SearchHistoryModel implements Serializable {
    List<MultiHistory> list;

    public SearchHistoryModel() {
        list=new ArrayList<>();
    }

    public SearchHistoryModel(List<MultiHistory> list) {
        this.list = list;
    }

    public List<MultiHistory> getList() {
        return list;
    }

    public void setList(List<MultiHistory> list) {
        this.list = list;
    }
}
