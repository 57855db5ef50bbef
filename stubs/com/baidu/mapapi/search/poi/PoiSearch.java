// Small working replacement for Baidu's POI search server: searches the made-up places of
// stubs/pois.json and answers on the main thread. A keyword matches a place whose name or tag
// contains it.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PlaceData;
import com.baidu.mapapi.search.core.PlaceData.Place;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    /** Places matching the keyword within radius metres of location, nearest first, one page. */
    public boolean searchNearby(PoiNearbySearchOption o) {
        if (destroyed || o == null || o.location == null) return false;
        final LatLng from = o.location;
        List<Place> found = new ArrayList<>();
        for (Place p : PlaceData.places()) {
            if (p.location != null && matches(p, o.keyword) && PlaceData.distance(from, p.location) <= o.radius) found.add(p);
        }
        Collections.sort(found, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(PlaceData.distance(from, a.location), PlaceData.distance(from, b.location));
            }
        });
        deliver(page(found, o.pageNum, o.pageCapacity, o.scope, from));
        return true;
    }

    /** Places matching the keyword in the city; none there: the other cities that have some. */
    public boolean searchInCity(PoiCitySearchOption o) {
        if (destroyed || o == null || o.city == null) return false;
        List<Place> found = new ArrayList<>();
        Map<String, Integer> elsewhere = new LinkedHashMap<>();
        for (Place p : PlaceData.places()) {
            if (!matches(p, o.keyword)) continue;
            if (PlaceData.sameCity(p.city, o.city)) {
                found.add(p);
            } else {
                Integer n = elsewhere.get(p.city);
                elsewhere.put(p.city, n == null ? 1 : n + 1);
            }
        }
        PoiResult r = page(found, o.pageNum, o.pageCapacity, o.scope, null);
        if (found.isEmpty() && !elsewhere.isEmpty()) {
            r.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
            for (Map.Entry<String, Integer> e : elsewhere.entrySet()) r.suggestCities.add(new CityInfo(e.getKey(), e.getValue()));
        }
        deliver(r);
        return true;
    }

    /** Answers through onGetPoiDetailResult(PoiDetailResult); an unknown uid: RESULT_NOT_FOUND. */
    public boolean searchPoiDetail(PoiDetailSearchOption o) {
        if (destroyed || o == null || o.uid == null) return false;
        Place p = PlaceData.byUid(o.uid);
        final PoiDetailResult r = new PoiDetailResult();
        if (p == null) {
            r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            r.uid = p.uid;
            r.name = p.name;
            r.address = p.address;
            r.telephone = p.phone;
            r.tag = p.tag;
            r.shopHours = p.hours;
            r.detailUrl = p.detailUrl;
            r.location = p.location;
            r.overallRating = p.rating;
            r.price = p.price;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiDetailResult(r);
            }
        });
        return true;
    }

    private static boolean matches(Place p, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) return false;
        String k = keyword.trim().toLowerCase();
        return p.name.toLowerCase().contains(k) || p.tag.toLowerCase().contains(k);
    }

    private static PoiResult page(List<Place> found, int pageNum, int capacity, int scope, LatLng from) {
        PoiResult r = new PoiResult();
        capacity = capacity > 0 ? capacity : 10;
        r.totalPoiNum = found.size();
        r.totalPageNum = (found.size() + capacity - 1) / capacity;
        r.currentPageNum = pageNum;
        r.currentPageCapacity = capacity;
        for (int i = pageNum * capacity; i >= 0 && i < found.size() && i < (pageNum + 1) * capacity; i++) {
            r.pois.add(toInfo(found.get(i), scope, from));
        }
        if (r.pois.isEmpty()) r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        return r;
    }

    private static PoiInfo toInfo(Place p, int scope, LatLng from) {
        PoiInfo i = new PoiInfo();
        i.uid = p.uid;
        i.name = p.name;
        i.address = p.address;
        i.city = p.city;
        i.phoneNum = p.phone;
        i.tag = p.tag;
        i.location = p.location;
        if (scope == 2) {
            PoiDetailInfo d = new PoiDetailInfo();
            d.uid = p.uid;
            d.name = p.name;
            d.address = p.address;
            d.telephone = p.phone;
            d.tag = p.tag;
            d.shopHours = p.hours;
            d.detailUrl = p.detailUrl;
            d.location = p.location;
            d.overallRating = p.rating;
            d.price = p.price;
            d.distance = from == null ? "" : (int) PlaceData.distance(from, p.location) + "m";
            i.setPoiDetailInfo(d);
        }
        return i;
    }

    private void deliver(final PoiResult r) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiResult(r);
            }
        });
    }
}
