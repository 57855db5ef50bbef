// Stand-in for the Baidu location SDK's client (the device's position finder). From start() until
// stop() it hands its listeners, on the main thread, a fix at a configured position: the one set
// by setPosition, else the system properties baidu.location.lat / .lng / .radius / .city, else the
// "defaultFix" entry of stubs/pois.json. The first fix comes at once, then
// one every scanSpan ms.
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
    private LocationClientOption option;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            BDLocation fix = position != null ? position : PlaceData.defaultFix();
            for (BDLocationListener l : listeners) l.onReceiveLocation(fix);
            handler.postDelayed(this, option.getScanSpan());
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

    /** Back to the data file's default fix. */
    public static void clearPosition() {
        position = null;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.post(tick);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
