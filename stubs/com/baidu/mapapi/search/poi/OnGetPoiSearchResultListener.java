// Stand-in for the Baidu search SDK's POI answer listener.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    /** The answer to PoiSearch.searchPoiDetail. */
    void onGetPoiDetailResult(PoiDetailResult result);

    /** Part of the listener's contract; the stand-in never sends it. */
    void onGetPoiDetailResult(PoiDetailSearchResult result);

    /** Part of the listener's contract; the stand-in never sends it. */
    void onGetPoiIndoorResult(PoiIndoorResult result);
}
