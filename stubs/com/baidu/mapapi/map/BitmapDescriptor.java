// Stand-in for the Baidu map SDK's marker image: only names a drawable resource; nothing is drawn.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    public final int resourceId;

    public BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
