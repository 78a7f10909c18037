/*
 * Response envelope whose data must be a Msg, so a mapper can read a message from inside data as
 * well as from the top-level msg; success is status "200".
 */
package com.altevan.ungout.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 标准 json 4
 */
public class BaseJson4<T extends Msg> implements Serializable {
    /**
     * The fixed id keeps Java-serialized copies readable across builds as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 2376415084683932786L;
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
