// Stand-in for the Baidu search SDK's place details (inside a PoiInfo of a scope-2 search, or in a
// PoiDetailSearchResult); the stand-in sends neither. distance is display text from the search
// centre, e.g. "350m".
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiDetailInfo {
    public String name, tag, distance;
    public LatLng location;
    public double overallRating, price;

    public String getName() {
        return name;
    }

    public LatLng getLocation() {
        return location;
    }
}
