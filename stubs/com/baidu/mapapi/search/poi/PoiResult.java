// Stand-in for the Baidu search SDK's search answer: one page of places, or the cities that have
// some (AMBIGUOUS_KEYWORD). It can travel in a Bundle.
package com.baidu.mapapi.search.poi;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult implements Parcelable {
    List<PoiInfo> pois = new ArrayList<>();
    List<CityInfo> suggestCities = new ArrayList<>();

    /** This page's places, never null. */
    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    /** With AMBIGUOUS_KEYWORD: the other cities holding matches. */
    public List<CityInfo> getSuggestCityList() {
        return suggestCities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel d, int flags) {
        d.writeString(error.name());
        d.writeTypedList(pois);
        d.writeInt(suggestCities.size());
        for (CityInfo c : suggestCities) d.writeString(c.city);
    }

    public static final Creator<PoiResult> CREATOR = new Creator<PoiResult>() {
        @Override
        public PoiResult createFromParcel(Parcel s) {
            PoiResult r = new PoiResult();
            r.error = ERRORNO.valueOf(s.readString());
            s.readTypedList(r.pois, PoiInfo.CREATOR);
            for (int n = s.readInt(); n > 0; n--) r.suggestCities.add(new CityInfo(s.readString()));
            return r;
        }

        @Override
        public PoiResult[] newArray(int size) {
            return new PoiResult[size];
        }
    };
}
