// Stand-in for the Baidu location SDK's client (the device's position finder). From start() until
// stop() it hands its listeners, on the main thread, a fix built from a configured position: the
// one set by setPosition, else the system properties baidu.location.lat / .lng / .radius / .city,
// else the "defaultFix" entry of stubs/pois.json. The first fix comes at once, then one every
// scanSpan ms (a scanSpan of 0 or less: the first only).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceData;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation position;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation fix = currentFix();
            for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
            if (started && option.getScanSpan() > 0) handler.postDelayed(this, option.getScanSpan());
        }
    };

    public LocationClient(Context context) {
    }

    /** Sets the position every client reports from its next fix on. */
    public static void setPosition(double latitude, double longitude, float radius, String city) {
        BDLocation l = new BDLocation();
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setRadius(radius);
        l.setCity(city);
        position = l;
    }

    /** Back to the system properties or the data file's default fix. */
    public static void clearPosition() {
        position = null;
    }

    /** The fix a client would deliver now. */
    public static BDLocation currentFix() {
        BDLocation base = position != null ? position : PlaceData.defaultFix();
        BDLocation l = new BDLocation();
        l.setLatitude(position != null ? base.getLatitude() : prop("baidu.location.lat", base.getLatitude()));
        l.setLongitude(position != null ? base.getLongitude() : prop("baidu.location.lng", base.getLongitude()));
        l.setRadius(position != null ? base.getRadius() : (float) prop("baidu.location.radius", base.getRadius()));
        String city = System.getProperty("baidu.location.city");
        l.setCity(position != null || city == null ? base.getCity() : city);
        return l;
    }

    private static double prop(String name, double fallback) {
        String v = System.getProperty(name);
        if (v == null) return fallback;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(tick);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }
}
