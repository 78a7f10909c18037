/*
 * Holds one caution badge: an int resource id for the icon plus a name and explanatory text, each
 * replaceable through its setter.
 */
package com.altevan.ungout.model.entity.healthcenter;

/**
 * Caution badge of a drug (e.g. liver injury): icon resource, name and caution text.
 */
public class MedicineSpecificationHeader {

    /**
     * An Android resource id, not image data; it must refer to an existing resource when the badge
     * is displayed.
     */
    private int image;

    private String name;

    private String content;

    public MedicineSpecificationHeader(int image, String name, String content) {
        this.image = image;
        this.name = name;
        this.content = content;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
