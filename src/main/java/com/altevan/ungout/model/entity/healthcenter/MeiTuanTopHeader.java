package com.altevan.ungout.model.entity.healthcenter;

import java.io.Serializable;

/**
 * The located (or chosen) city shown at the top of the city picker; also cached as the user's city.
 */
public class MeiTuanTopHeader implements Serializable {

    /**
     * Text shown in the header: a hint, a status, or "province-city-district".
     */
    private String district;

    private String code;

    /**
     * Part of the cached serialized form. No serialVersionUID is declared, so adding or removing a
     * field changes the computed id, and copies cached before the change no longer read back.
     */
    private String city;

    /**
     * This form leaves city null; use the three-argument one when the city name is read later.
     */
    public MeiTuanTopHeader(String district, String code) {
        this.district = district;
        this.code = code;
    }

    public MeiTuanTopHeader(String district, String code, String city) {
        this.district = district;
        this.code = code;
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
