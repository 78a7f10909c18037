/*
 * Maps one reading of a custom health column element from JSON with Gson: its type id, names,
 * value, unit, status flag, data type and a delete flag. Values stay strings as received, and
 * callers parse them where needed. Several fields have setters, so a reading can be edited after
 * parsing.
 */
package com.altevan.ungout.model.entity.file;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped reading of one element of a custom health column on one date.
 */
public class ColumnData implements Serializable {
    private static final long serialVersionUID = -2605173732804429896L;
    /**
     * Each field carries Expose so it is still read by a Gson instance that skips unannotated
     * fields; SerializedName fixes the JSON key independently of the Java field name.
     */
    @Expose
    @SerializedName(value = "typeId")
    private String typeId;
    @Expose
    @SerializedName(value = "name")
    private String name;
    /**
     * The JSON key "eName" maps to this field, and its getter is named getEName; keep the
     * annotation in place if the field is renamed.
     */
    @Expose
    @SerializedName(value = "eName")
    private String eName;
    @Expose
    @SerializedName(value = "data")
    private String data;
    @Expose
    @SerializedName(value = "unit")
    private String unit;
    @Expose
    @SerializedName(value = "isok")
    private String isok;
    @Expose
    @SerializedName(value = "dataType")
    private String dataType;
    /**
     * Primitive boolean, so an absent "delete" key leaves the value false rather than null.
     */
    @Expose
    @SerializedName(value = "delete")
    private boolean delete;

    public String getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEName() {
        return eName;
    }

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

    public String getIsok() {
        return isok;
    }

    public void setIsok(String isok) {
        this.isok = isok;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public boolean isDelete() {
        return delete;
    }

}
