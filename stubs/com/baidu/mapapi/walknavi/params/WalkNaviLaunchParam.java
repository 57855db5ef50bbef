// Stand-in for the Baidu walk navigation SDK's route request: start and end points and the mode
// (0 plain, 1 AR).
package com.baidu.mapapi.walknavi.params;

import com.baidu.mapapi.model.LatLng;

public class WalkNaviLaunchParam {
    private LatLng start, end;
    private int naviMode;

    public WalkNaviLaunchParam stPt(LatLng start) {
        this.start = start;
        return this;
    }

    public WalkNaviLaunchParam endPt(LatLng end) {
        this.end = end;
        return this;
    }

    public WalkNaviLaunchParam extraNaviMode(int mode) {
        this.naviMode = mode;
        return this;
    }

    public LatLng getStartPt() {
        return start;
    }

    public LatLng getEndPt() {
        return end;
    }

    public int getExtraNaviMode() {
        return naviMode;
    }
}
