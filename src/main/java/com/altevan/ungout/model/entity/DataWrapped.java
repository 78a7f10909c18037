/*
 * Generic holder whose data is read from either a "data" or a "comment" key in the JSON.
 */
package com.altevan.ungout.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 标准主体数据类型
 */
public class DataWrapped<T> implements Serializable{

    @Expose
    @SerializedName(value = "data", alternate = "comment")
    T data;

    public T getData() {
        return data;
    }
}
