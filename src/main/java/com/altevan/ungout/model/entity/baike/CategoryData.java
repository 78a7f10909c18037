/*
 * Recipe category as read from JSON; only the count carries an explicit JSON key, while the other
 * fields have none, so under Gson's default naming their JSON names are the field names and
 * renaming them changes what is parsed.
 */
package com.altevan.ungout.model.entity.baike;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One recipe category with its recipes: title, recipe count, image and the recipe list.
 */
public class CategoryData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    /**
     * Same key spelling as RecipeCategory's repice_count.
     */
    @Expose
    @SerializedName("repice_count")
    private String repiceCount;
    private String imgPath;
    /**
     * No setter, so the list comes only from parsing and is null when the key is absent.
     */
    private List<Recipe> repiceList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The count stays the server's string and is never parsed to a number here.
     */
    public String getRepiceCount() {
        return repiceCount;
    }

    public void setRepiceCount(String repiceCount) {
        this.repiceCount = repiceCount;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public List<Recipe> getRepiceList() {
        return repiceList;
    }

}
