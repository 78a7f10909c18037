/*
 * Maps one date's readings of a custom health column from JSON through Gson: the list of element
 * readings under "datas" and a delete flag under "is_delete".
 */
package com.altevan.ungout.model.entity.file;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson-mapped readings of a custom health column on one date.
 */
public class FileInfo implements Serializable {
    private static final long serialVersionUID = -350667677740016626L;
    @Expose
    @SerializedName(value = "datas")
    private List<ColumnData> datas;
    /**
     * Primitive boolean, so a missing key reads as false.
     */
    @Expose
    @SerializedName(value = "is_delete")
    private boolean is_delete;

    /**
     * Null when the JSON has no "datas" key.
     */
    public List<ColumnData> getDatas() {
        return datas;
    }

    public boolean isIs_delete() {
        return is_delete;
    }

}
