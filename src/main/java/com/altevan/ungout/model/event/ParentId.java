/*
 * An immutable pair set once by the constructor and read through getters. Either value is null if
 * null was passed in.
 */
package com.altevan.ungout.model.event;

/**
 * 回复评论的 RxBus 事件：被回复评论的 id 与其作者名
 */
public class ParentId {

    private String parentId;
    private String parentName;

    public ParentId(String parentId, String parentName) {
        this.parentId = parentId;
        this.parentName = parentName;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }
}
