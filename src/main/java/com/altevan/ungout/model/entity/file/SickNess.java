/*
 * Pairs a complication type code with its extra text as a Gson-bound, Serializable value. This
 * lets it sit inside a Patient's complications list and travel with it.
 */
package com.altevan.ungout.model.entity.file;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped complication of a patient: its type code and display text.
 */
public class SickNess implements Serializable {
    private static final long serialVersionUID = -6724209543608507199L;
    @Expose
    @SerializedName(value = "type")
    private String type;
    @Expose
    @SerializedName(value = "extra")
    private String extra;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
