// Not part of the Baidu SDK: the stand-ins' reader of their data file of made-up places, pois.json
// (class path resource "/pois.json").
package com.baidu.mapapi.search.core;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PlaceData {
    public static final class Place {
        public final String uid, name, address, phone, city, tag, hours, detailUrl;
        public final LatLng location;
        public final double rating, price;

        Place(JSONObject o) {
            uid = o.optString("uid");
            name = o.optString("name");
            address = o.optString("address");
            phone = o.optString("phone");
            city = o.optString("city");
            tag = o.optString("tag");
            hours = o.optString("hours");
            detailUrl = o.optString("detail_url");
            JSONObject loc = o.optJSONObject("location");
            location = new LatLng(loc.optDouble("lat"), loc.optDouble("lng"));
            rating = o.optDouble("rating");
            price = o.optDouble("price");
        }
    }

    private static List<Place> places;
    private static BDLocation defaultFix;

    private PlaceData() {
    }

    public static synchronized List<Place> places() {
        load();
        return places;
    }

    /** The data file's "defaultFix", or the system properties: where the device is unless told otherwise. */
    public static synchronized BDLocation defaultFix() {
        load();
        return defaultFix;
    }

    public static Place byUid(String uid) {
        for (Place p : places()) if (p.uid.equals(uid)) return p;
        return null;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double la1 = Math.toRadians(a.latitude), la2 = Math.toRadians(b.latitude);
        double dLa = la2 - la1, dLo = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static void load() {
        if (places != null) return;
        try (InputStream in = PlaceData.class.getResourceAsStream("/pois.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            JSONObject root = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            JSONObject fix = root.getJSONObject("defaultFix");
            defaultFix = new BDLocation();
            // The system properties baidu.location.lat / .lng / .radius / .city override it.
            defaultFix.setLatitude(Double.parseDouble(System.getProperty("baidu.location.lat", fix.getString("lat"))));
            defaultFix.setLongitude(Double.parseDouble(System.getProperty("baidu.location.lng", fix.getString("lng"))));
            defaultFix.setRadius(Float.parseFloat(System.getProperty("baidu.location.radius", fix.getString("radius"))));
            defaultFix.setCity(System.getProperty("baidu.location.city", fix.getString("city")));
            JSONArray arr = root.getJSONArray("pois");
            List<Place> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) list.add(new Place(arr.getJSONObject(i)));
            places = list;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the places data file pois.json", e);
        }
    }
}
