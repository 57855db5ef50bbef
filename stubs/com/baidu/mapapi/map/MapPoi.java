// Stand-in for the Baidu map SDK's base-map place (a tap on the map's own labels), named by
// BaiduMap.OnMapClickListener; the stand-in draws no labels, so it never sends one.
package com.baidu.mapapi.map;

public class MapPoi {
}
