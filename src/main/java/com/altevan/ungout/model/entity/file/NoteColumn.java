/*
 * Holds one named value of a health note day in a form Gson can read and write through the
 * annotated keys, and that Java serialization can carry whole. Rows are built with one of two
 * constructors, the four-argument one adding weight and height next to the shown value, and are
 * then read or adjusted through the accessors.
 */
package com.altevan.ungout.model.entity.file;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped column of a health note day; weight and height are only set for the BMI row.
 */
public class NoteColumn implements Serializable {
    /**
     * Static, so Gson skips it by default; it keeps Java-serialized instances readable while the
     * field set stays the same.
     */
    private static final long serialVersionUID = 747383951363556212L;
    @Expose
    @SerializedName(value = "id")
    private String id;
    @Expose
    @SerializedName(value = "name")
    private String name;
    @Expose
    @SerializedName(value = "data")
    private String data;
    /**
     * No constructor or setter here assigns dataename, so its value comes from the JSON key
     * through Gson.
     */
    @Expose
    @SerializedName(value = "dataename")
    private String dataename;
    @Expose
    @SerializedName(value = "weight")
    private String weight;
    @Expose
    @SerializedName(value = "height")
    private String height;

    public NoteColumn(String name, String data) {
        this.name = name;
        this.data = data;
    }

    public NoteColumn(String name, String data, String weight, String height) {
        this.name = name;
        this.data = data;
        this.weight = weight;
        this.height = height;
    }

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDataename() {
        return dataename;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
