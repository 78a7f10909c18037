package com.altevan.ungout.model.entity.healthcenter;

/**
 * One entry of the health-center header grid: label and icon resource.
 */
public class HealthHeader {

    private String name;

    /**
     * image is a resource id, not a URL. 0 is not a valid Android resource id.
     */
    private int image;

    public HealthHeader(String name, int image) {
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
