/*
 * Holds a popular city's code, name and selected flag for the picker grid.
 */
package com.altevan.ungout.model.entity.healthcenter;

/**
 * One popular city in the city picker's header grid.
 */
public class CityMapEntity {

    /**
     * Set only through the constructor, with no getter or setter here.
     */
    private boolean selected;

    private String cityCode;

    private String cityName;

    public CityMapEntity(boolean selected, String cityCode, String cityName) {
        this.selected = selected;
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

}
