// Stand-in for the Baidu search SDK's detail answer (to PoiSearch.searchPoiDetail).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    public String name, address, telephone, tag, shopHours, detailUrl;
    public LatLng location;
    public double overallRating, price;

    public String getName() {
        return name;
    }

    public LatLng getLocation() {
        return location;
    }
}
