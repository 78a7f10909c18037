/*
 * Holds a list of SearchCommon entries. The no-argument constructor starts with an empty
 * ArrayList, so getList is non-null until a null list is passed in.
 */
package com.altevan.ungout.model.entity.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史搜索 实体类
 */

public class HistoryModel implements Serializable {

    List<SearchCommon> list;

    public HistoryModel() {
        list=new ArrayList<>();
    }

    public HistoryModel(List<SearchCommon> list) {
        this.list = list;
    }

    public List<SearchCommon> getList() {
        return list;
    }

    public void setList(List<SearchCommon> list) {
        this.list = list;
    }
}
