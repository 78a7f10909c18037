package com.amap.api.location;

/*
 * Stand-in for the AMap location SDK (see AMapLocationClient): one answer of a location request.
 * The stand-in has no location service behind it, so its answers carry no place: every address
 * field is null.
 */
public class AMapLocation {

    AMapLocation() {
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getCityCode() {
        return null;
    }

    public String getAdCode() {
        return null;
    }
}
