package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/*
 * Stand-in for the AMap location SDK (com.amap.api:location 4.7.0 is served, but under the host it
 * starts and never answers: it waits for its own location service). There is no map location
 * service to be had here, so each request is answered on the main thread with a location that has
 * no place: "no location permission" (12) when the app holds neither location permission, else "no
 * location" (4). Started without onceLocation, it answers again every interval until stopped.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable answer = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, Math.max(1000, option.getInterval()));
            }
            if (listener != null) {
                listener.onLocationChanged(noPlace());
            }
        }
    };

    public AMapLocationClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context参数不能为null");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option == null) {
            throw new IllegalArgumentException("LocationManagerOption参数不能为null");
        }
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener参数不能为null");
        }
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(answer);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(answer);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation noPlace() {
        boolean permitted = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        return permitted
                ? new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "定位失败：没有可用的定位服务")
                : new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
    }
}
