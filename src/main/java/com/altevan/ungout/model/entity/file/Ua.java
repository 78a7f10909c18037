/*
 * Wraps one uric acid reading as two strings, the value and its unit. Both are bound to JSON keys
 * for Gson, and the class is Serializable so the reading can be passed intact. The value is text,
 * so callers parse it before any arithmetic.
 */
package com.altevan.ungout.model.entity.file;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped latest uric acid reading: value and unit.
 */
public class Ua implements Serializable {
    private static final long serialVersionUID = 3426815399137380565L;
    @Expose
    @SerializedName(value = "data")
    private String data;
    @Expose
    @SerializedName(value = "unit")
    private String unit;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
