/*
 * count is a primitive int, so an unset count reads as 0, while an unset type reads as null.
 */
package com.altevan.ungout.model.entity.user;

import java.io.Serializable;

/**
 * 未读消息数量，type 为 "comment" 或 "like"
 */
public class Unread implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private int count;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
