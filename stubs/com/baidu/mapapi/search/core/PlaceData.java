// Not part of the Baidu SDK: the stand-ins' reader of their data file of made-up places, pois.json
// (class path resource "/pois.json", else the file stubs/pois.json under the working directory).
package com.baidu.mapapi.search.core;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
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
            location = loc == null ? null : new LatLng(loc.optDouble("lat"), loc.optDouble("lng"));
            rating = o.optDouble("rating", 0);
            price = o.optDouble("price", 0);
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

    /** The data file's "defaultFix": where the device is unless told otherwise. */
    public static synchronized BDLocation defaultFix() {
        load();
        BDLocation l = new BDLocation();
        l.setLatitude(defaultFix.getLatitude());
        l.setLongitude(defaultFix.getLongitude());
        l.setRadius(defaultFix.getRadius());
        l.setCity(defaultFix.getCity());
        return l;
    }

    public static Place byUid(String uid) {
        for (Place p : places()) if (p.uid.equals(uid)) return p;
        return null;
    }

    /** Same city, allowing for a missing "市": 杭州 and 杭州市 match. */
    public static boolean sameCity(String a, String b) {
        if (a == null || b == null) return false;
        return trimCity(a).equals(trimCity(b));
    }

    private static String trimCity(String c) {
        c = c.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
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
        try {
            JSONObject root = new JSONObject(read());
            JSONObject fix = root.getJSONObject("defaultFix");
            BDLocation l = new BDLocation();
            l.setLatitude(fix.getDouble("lat"));
            l.setLongitude(fix.getDouble("lng"));
            l.setRadius((float) fix.optDouble("radius", 30));
            l.setCity(fix.optString("city"));
            JSONArray arr = root.getJSONArray("pois");
            List<Place> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) list.add(new Place(arr.getJSONObject(i)));
            defaultFix = l;
            places = Collections.unmodifiableList(list);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the places data file pois.json", e);
        }
    }

    private static String read() throws Exception {
        InputStream in = PlaceData.class.getResourceAsStream("/pois.json");
        if (in == null) in = new FileInputStream(new File("stubs", "pois.json"));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
