package com.altevan.ungout.model.entity.file;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped value already recorded for a date (answer of the is-exist check).
 */
public class ExistItem implements Serializable {
    /**
     * Java serialization checks this fixed value when reading the object back.
     */
    private static final long serialVersionUID = -2148449024450700443L;
    @Expose
    @SerializedName(value = "data")
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
