/*
 * Gson envelope for a response that holds a status string, a msg, optional paging and a generic
 * data payload; only the status string "200" counts as success.
 */
package com.altevan.ungout.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 标准 json 2
 */
public class BaseJson2<T> implements Serializable {
    private T data;
    private String status;
    @Expose
    @SerializedName(value = "paging", alternate = "pagingrand")
    private Paging paging;
    //请求结果描述
    private String msg;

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
