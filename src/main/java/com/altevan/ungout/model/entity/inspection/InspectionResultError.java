/*
 * Maps an abnormal result of a lab test: the item's name, its value and an explanation, each
 * exposed to Gson under a key of the same name and read-only afterwards.
 */
package com.altevan.ungout.model.entity.inspection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped abnormal result item of a lab test.
 */
public class InspectionResultError implements Serializable {
    /**
     * A fixed id keeps serialized copies readable after compatible changes.
     */
    private static final long serialVersionUID = -5087363922665955177L;
    @Expose
    @SerializedName(value = "name")
    private String name;
    @Expose
    @SerializedName(value = "value")
    private String value;
    @Expose
    @SerializedName(value = "explain")
    private String explain;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getExplain() {
        return explain;
    }
}
