package com.altevan.ungout.model.entity.urine;

/**
 * An entry of the urine test home screen menu: a drawable resource id and its name.
 */
public class UrineIndexItem {

    /**
     * A drawable resource id, not a loaded image or a URL.
     */
    private int image;
    private String name;

    public UrineIndexItem(int image, String name) {
        this.image = image;
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
