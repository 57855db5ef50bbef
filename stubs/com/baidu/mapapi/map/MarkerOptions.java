// Stand-in for the Baidu map SDK's marker description: position, title and extra info.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private String title;
    private Bundle extraInfo;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    /**
     * The Baidu SDK rejects a marker lacking an icon or a position, but this stub never does.
     */
    @Override
    Overlay createOverlay() {
        Marker m = new Marker(position, title);
        m.extraInfo = extraInfo;
        return m;
    }
}
