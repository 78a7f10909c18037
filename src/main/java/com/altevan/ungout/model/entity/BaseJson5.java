/*
 * Response envelope shaped like BaseJson2, except that success is signalled by status "10001"
 * instead of "200", so it needs mappers of its own.
 */
package com.altevan.ungout.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * json-5
 */
public class BaseJson5<T> implements Serializable {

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
     * Any other status counts as failure here, including "200".
     */
    public boolean isSuccess() {
        return status.equals("10001");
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
