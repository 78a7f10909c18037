package com.altevan.ungout.model.entity.urine;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one category of a screened disease (an entry of UrineDisease's "categorys" list).
 */
public class DiseaseCategory implements Serializable {

    /**
     * Keep this fixed. Java deserialization rejects data written with a different
     * serialVersionUID.
     */
    private static final long serialVersionUID = 5312604839071926541L;

    @SerializedName("category_name")
    @Expose
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

}
