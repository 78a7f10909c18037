/*
 * Pairs a payload with a message; both are set only through the constructor, with no accessors
 * here.
 */
package com.altevan.ungout.model.entity;

import java.io.Serializable;

/**
 * 主体数据与结果描述的包装
 */
public class PageWrapped3<T> implements Serializable {

    private T data;
    private String msg;

    public PageWrapped3(T data, String msg) {
        this.data = data;
        this.msg = msg;
    }
}
