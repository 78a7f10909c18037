/*
 * Maps one result of a lab test from JSON: name, value, unit, reference range and flag, all as
 * strings with getters only. @Expose and @SerializedName bind each field to a key of the same
 * name. The fixed serialVersionUID keeps stored copies readable.
 */
package com.altevan.ungout.model.entity.inspection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped result item of a lab test.
 */
public class InspectionResultItem implements Serializable {
    private static final long serialVersionUID = 3923388331386599142L;
    @Expose
    @SerializedName(value = "name")
    private String name;
    /**
     * value and unit are separate fields, so the number and its unit can be shown apart.
     */
    @Expose
    @SerializedName(value = "value")
    private String value;
    @Expose
    @SerializedName(value = "unit")
    private String unit;
    @Expose
    @SerializedName(value = "reference")
    private String reference;
    /**
     * The flag is kept as raw text; this class gives it no meaning.
     */
    @Expose
    @SerializedName(value = "flag")
    private String flag;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public String getReference() {
        return reference;
    }

    public String getFlag() {
        return flag;
    }
}
