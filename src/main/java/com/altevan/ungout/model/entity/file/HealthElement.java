/*
 * Maps one input element of a custom health column from JSON with Gson and carries the user's
 * input back in the same object. id, name and dataType describe the element. value starts with
 * whatever the JSON held, or null, and is overwritten through setValue.
 */
package com.altevan.ungout.model.entity.file;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped input element of a custom health column; value holds the user input.
 */
public class HealthElement implements Serializable {
    private static final long serialVersionUID = 8643371984566878645L;
    @Expose
    @SerializedName(value = "id")
    private String id;
    @Expose
    @SerializedName(value = "name")
    private String name;
    /**
     * Data type as a string code; nothing in this class checks value against it, so callers must
     * validate the input themselves.
     */
    @Expose
    @SerializedName(value = "dataType")
    private String dataType;
    /**
     * Exposed and named "value", so it is written back under that key if the object is serialized
     * with Gson.
     */
    @Expose
    @SerializedName(value = "value")
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
