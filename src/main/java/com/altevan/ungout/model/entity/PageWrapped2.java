/*
 * Generic pairing of a payload with its Paging; Java serialization succeeds only if the actual T
 * value is serializable at runtime.
 */
package com.altevan.ungout.model.entity;

import java.io.Serializable;

/**
 * 主体数据与分页信息的包装
 */
public class PageWrapped2<T> implements Serializable {

    private T data;
    private Paging paging;

    public PageWrapped2() {
    }

    public PageWrapped2(T data, Paging paging) {
        this.data = data;
        this.paging = paging;
    }

    public T getData() {
        return data;
    }

    public Paging getPaging() {
        return paging;
    }
}
