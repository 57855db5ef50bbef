package com.quatevo.zb.findfood.util;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the places of a PoiResult on a map, one marker each (its extra info holds the place's
 * index under "index"), and, registered as the map's marker-click listener, turns a tap on one of
 * its markers into onPoiClick(index).
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {

    protected final BaiduMap mBaiduMap;
    private PoiResult mPoiResult;
    private final List<Overlay> mOverlays = new ArrayList<>();

    public PoiOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(PoiResult poiResult) {
        mPoiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return mPoiResult;
    }

    /** Replaces this overlay's markers with one per place that has a location. */
    public void addToMap() {
        removeFromMap();
        if (mPoiResult == null) {
            return;
        }
        List<PoiInfo> pois = mPoiResult.getAllPoi();
        for (int i = 0; pois != null && i < pois.size(); i++) {
            PoiInfo info = pois.get(i);
            if (info.location == null) {
                continue;
            }
            Bundle extra = new Bundle();
            extra.putInt("index", i);
            mOverlays.add(mBaiduMap.addOverlay(new MarkerOptions().position(info.location).title(info.name).extraInfo(extra)));
        }
    }

    public void removeFromMap() {
        for (Overlay o : mOverlays) {
            o.remove();
        }
        mOverlays.clear();
    }

    /** Moves the map so that every marker of this overlay is shown. */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Overlay o : mOverlays) {
            if (o instanceof Marker) {
                builder.include(((Marker) o).getPosition());
            }
        }
        LatLngBounds bounds = builder.build();
        if (bounds != null) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
        }
    }

    /** Called with the place's index in getPoiResult().getAllPoi(); true consumes the tap. */
    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!mOverlays.contains(marker) || marker.getExtraInfo() == null) {
            return false;
        }
        return onPoiClick(marker.getExtraInfo().getInt("index"));
    }
}
