/*
 * Same envelope as BaseJson2, plus a HealthColumn column that is read next to data; success still
 * means status "200".
 */
package com.altevan.ungout.model.entity;

import com.altevan.ungout.model.entity.file.HealthColumn;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 我的健档-标准 json 3
 */
public class BaseJson3<T> implements Serializable {
    private T data;
    private String status;
    /**
     * Paging can arrive under either key name.
     */
    @Expose
    @SerializedName(value = "paging", alternate = "pagingrand")
    private Paging paging;
    //请求结果描述
    private String msg;
    /**
     * This is the only field here with a setter, so the column can be replaced after parsing.
     */
    private HealthColumn column;

    public HealthColumn getColumn() {
        return column;
    }

    public void setColumn(HealthColumn column) {
        this.column = column;
    }

    public T getData() {
        return data;
    }

    /**
     * Expects status to be non-null, because equals is called on it.
     */
    public boolean isSuccess() {
        return status.equals("200");
    }

    public String getStatus() {
        return status;
    }

    public Paging getPaging() {
        return paging;
    }

    public String getMsg() {
        return msg;
    }
}
