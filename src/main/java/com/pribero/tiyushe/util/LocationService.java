/*
 * Wraps the platform LocationManager for a one-shot fix. start checks permissions, gets the
 * manager and the enabled providers, reports the freshest last-known location at once, and then
 * requests a single update on the main looper through systemListener. Results and errors both pass
 * through deliver or error, which drop the callback when the listener is null or no longer valid.
 * Call stop when the listener goes away so that a pending request is cancelled.
 */
package com.pribero.tiyushe.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/**
 * 系统定位：start 先回报最近一次已知位置，再请求一次新的位置；stop 停止监听。
 * 监听者 isValid 为 false（页面已结束）时不再回调。
 */
public class LocationService {

    /** 定位结果回调 */
    public interface LocationListener {
        void onGetLocation(Location location);

        boolean isValid();

        void onError(String errMsg);
    }

    private final LocationListener listener;
    private LocationManager locationManager;
    /**
     * One instance is kept, so stop hands removeUpdates the same object that start registered.
     */
    private final android.location.LocationListener systemListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationService(LocationListener listener) {
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public void start(Context context) {
        // Either permission is enough; start reports an error and returns only when both are
        // missing.
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            error("没有定位权限");
            return;
        }
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            error("定位服务不可用");
            return;
        }
        List<String> providers = locationManager.getProviders(true);
        if (providers == null || providers.isEmpty()) {
            error("没有可用的定位方式");
            return;
        }
        Location best = null;
        // Keeps the last-known fix with the newest time across the enabled providers; for example,
        // a fix from 10 s ago beats one from 60 s ago.
        for (String provider : providers) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        if (best != null) {
            deliver(best);
        }
        // Prefers the network provider when it is enabled; otherwise it takes the first enabled
        // one.
        String provider = providers.contains(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : providers.get(0);
        try {
            // The listener can receive onGetLocation twice: once from the cached fix above and
            // once from this update.
            locationManager.requestSingleUpdate(provider, systemListener, Looper.getMainLooper());
        } catch (Exception e) {
            error("" + e.getMessage());
        }
    }

    public void stop() {
        if (locationManager != null) {
            locationManager.removeUpdates(systemListener);
        }
    }

    private void deliver(Location location) {
        if (listener != null && listener.isValid()) {
            listener.onGetLocation(location);
        }
    }

    private void error(String msg) {
        if (listener != null && listener.isValid()) {
            listener.onError(msg);
        }
    }
}
