// Stand-in for the Baidu map SDK's camera change: applied at once by BaiduMap, no animation.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final MapStatus change;
    private final LatLngBounds bounds;

    MapStatusUpdate(MapStatus change, LatLngBounds bounds) {
        this.change = change;
        this.bounds = bounds;
    }

    /** The new status: the values this update sets, the old ones for the rest. */
    MapStatus applyTo(MapStatus old) {
        if (bounds != null) {
            return new MapStatus(bounds.getCenter(), zoomFor(bounds), old.overlook);
        }
        return new MapStatus(
                change.target != null ? change.target : old.target,
                Float.isNaN(change.zoom) ? old.zoom : change.zoom,
                Float.isNaN(change.overlook) ? old.overlook : change.overlook);
    }

    /** A rough zoom level at which the box fits a phone screen: about 500 m across at level 18. */
    private static float zoomFor(LatLngBounds b) {
        double midLat = Math.toRadians((b.northeast.latitude + b.southwest.latitude) / 2);
        double ns = (b.northeast.latitude - b.southwest.latitude) * 111320;
        double ew = (b.northeast.longitude - b.southwest.longitude) * 111320 * Math.cos(midLat);
        double span = Math.max(Math.max(ns, ew), 1);
        double zoom = 18 - Math.log(span / 500) / Math.log(2);
        return (float) Math.max(4, Math.min(21, Math.floor(zoom)));
    }
}
