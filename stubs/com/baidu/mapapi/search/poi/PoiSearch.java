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
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Places matching the keyword within radius metres of location, nearest first, one page. */
    public boolean searchNearby(PoiNearbySearchOption o) {
        final LatLng from = o.location;
        List<Place> found = new ArrayList<>();
        for (Place p : PlaceData.places()) {
            if (matches(p, o.keyword) && PlaceData.distance(from, p.location) <= o.radius) found.add(p);
        }
        Collections.sort(found, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(PlaceData.distance(from, a.location), PlaceData.distance(from, b.location));
            }
        });
        deliver(page(found, o.pageNum, o.pageCapacity));
        // Always true in this stub, even when nothing matches; Baidu's search returns whether the
        // request could be sent.
        return true;
    }

    /** Places matching the keyword in the city, 10 a page; none there: the other cities that have some. */
    public boolean searchInCity(PoiCitySearchOption o) {
        List<Place> found = new ArrayList<>();
        Set<String> elsewhere = new LinkedHashSet<>();
        for (Place p : PlaceData.places()) {
            if (!matches(p, o.keyword)) continue;
            if (p.city.equals(o.city)) {
                found.add(p);
            } else {
                elsewhere.add(p.city);
            }
        }
        PoiResult r = page(found, o.pageNum, 10);
        if (found.isEmpty() && !elsewhere.isEmpty()) {
            r.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
            for (String city : elsewhere) r.suggestCities.add(new CityInfo(city));
        }
        deliver(r);
        // Always true here, like searchNearby, whatever the option holds.
        return true;
    }

    /** Answers through onGetPoiDetailResult(PoiDetailResult); an unknown uid: RESULT_NOT_FOUND. */
    public boolean searchPoiDetail(PoiDetailSearchOption o) {
        Place p = PlaceData.byUid(o.uid);
        final PoiDetailResult r = new PoiDetailResult();
        if (p == null) {
            r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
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
                listener.onGetPoiDetailResult(r);
            }
        });
        // Always true here, even for an unknown uid; Baidu's call returns whether the request
        // could be sent.
        return true;
    }

    private static boolean matches(Place p, String keyword) {
        String k = keyword.trim();
        return !k.isEmpty() && (p.name.contains(k) || p.tag.contains(k));
    }

    private static PoiResult page(List<Place> found, int pageNum, int capacity) {
        PoiResult r = new PoiResult();
        for (int i = pageNum * capacity; i < found.size() && i < (pageNum + 1) * capacity; i++) {
            Place p = found.get(i);
            PoiInfo info = new PoiInfo();
            info.uid = p.uid;
            info.name = p.name;
            info.address = p.address;
            info.phoneNum = p.phone;
            info.location = p.location;
            r.pois.add(info);
        }
        if (r.pois.isEmpty()) r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        return r;
    }

    private void deliver(final PoiResult r) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetPoiResult(r);
            }
        });
    }
}
