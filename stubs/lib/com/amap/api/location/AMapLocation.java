package com.amap.api.location;

/*
 * Stand-in for the AMap location SDK (see AMapLocationClient): one answer of a location request.
 * The stand-in has no location service behind it, so its answers carry no place: the address
 * fields are null and the error code says why.
 */
public class AMapLocation {
    /** No location could be had. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;
    /** The app holds no location permission. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private final int errorCode;
    private final String errorInfo;

    AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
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
