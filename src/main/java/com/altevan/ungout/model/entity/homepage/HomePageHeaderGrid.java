package com.altevan.ungout.model.entity.homepage;

/**
 * One cell of the food-category grid on the old home page: a name and an icon resource.
 */
public class HomePageHeaderGrid {

    private String name;
    /**
     * Drawable or mipmap resource id of the icon.
     */
    private int image;

    /**
     * The image is a resource id, not a URL; 0 names no resource.
     */
    public HomePageHeaderGrid(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
