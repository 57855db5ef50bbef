// Stand-in for the Baidu bike navigation SDK's route request: start and end points.
package com.baidu.mapapi.bikenavi.params;

import com.baidu.mapapi.model.LatLng;

public class BikeNaviLaunchParam {
    private LatLng start, end;

    public BikeNaviLaunchParam stPt(LatLng start) {
        this.start = start;
        return this;
    }

    public BikeNaviLaunchParam endPt(LatLng end) {
        this.end = end;
        return this;
    }

    public LatLng getStartPt() {
        return start;
    }

    public LatLng getEndPt() {
        return end;
    }
}
