/*
 * Row model built in code from the constructor's three values rather than parsed; it does not
 * implement Serializable, so it cannot be written through Java serialization the way the recipe
 * entities can.
 */
package com.altevan.ungout.model.entity.baike;

/**
 * Header row of a recipe category list: title, recipe count and image.
 */
public class RecipeHeader {

    private String title;
    /**
     * Count stays a display string; no numeric check is made.
     */
    private String count;
    private String imgUrl;

    public RecipeHeader(String title, String count, String imgUrl) {
        this.title = title;
        this.count = count;
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
