package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/*
 * Stand-in for the AMap location SDK (com.amap.api:location 4.7.0 is served, but under the host it
 * starts and never answers: it waits for its own location service). There is no map location
 * service to be had here, so each request is answered on the main thread with a location that has
 * no place. Started without onceLocation, it answers again every interval until stopped.
 */
public class AMapLocationClient {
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
                listener.onLocationChanged(new AMapLocation());
            }
        }
    };

    /**
     * The context is only checked, never kept, unlike the SDK, whose client uses it to reach its
     * location service.
     */
    public AMapLocationClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context参数不能为null");
        }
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
}
