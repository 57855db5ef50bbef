// Stand-in for the Baidu map SDK's marker image, named by MyLocationConfiguration; nothing is drawn.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
