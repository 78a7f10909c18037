/*
 * Maps one check-up image from JSON through Gson; the single field is read from the "image" key.
 */
package com.altevan.ungout.model.entity.file;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped check-up image.
 */
public class CheckItem implements Serializable {
    private static final long serialVersionUID = -5774346997078483601L;
    /**
     * Expose matters only when the Gson instance skips unannotated fields, and SerializedName
     * keeps the JSON key fixed even if the Java field is renamed.
     */
    @Expose
    @SerializedName(value = "image")
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
