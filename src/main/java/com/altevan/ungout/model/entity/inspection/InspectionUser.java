package com.altevan.ungout.model.entity.inspection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped person a lab test belongs to; date is filled from the test.
 */
public class InspectionUser implements Serializable {
    private static final long serialVersionUID = 1574945221964462791L;
    @Expose
    @SerializedName(value = "name")
    private String name;
    @Expose
    @SerializedName(value = "date")
    private String date;

    public String getDate() {
        return date;
    }

    /**
     * Lets the test's date replace whatever the parse put here.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }
}
