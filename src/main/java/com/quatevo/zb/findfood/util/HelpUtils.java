package com.quatevo.zb.findfood.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Small helpers shared by the screens.
 */
public class HelpUtils {

    /** Equatorial radius of the earth in metres, as the map SDK uses. */
    private static final double EARTH_RADIUS = 6378137;

    /**
     * True when the string is null or has no characters.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * Great-circle distance in metres between two points given in degrees (haversine formula).
     */
    public static double GetDistance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lon1) - rad(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * Opens the url in the phone's browser.
     */
    public static void turnLLQ(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A non-activity context has no task to start the browser in.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
