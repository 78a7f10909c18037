package com.amap.api.location;

/*
 * Stand-in for the AMap location SDK (see AMapLocationClient): the callback of a location request.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
