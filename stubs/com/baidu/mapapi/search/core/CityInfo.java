// Stand-in for the Baidu search SDK's suggested city: a city name and how many places match there.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
    public int num;

    public CityInfo(String city, int num) {
        this.city = city;
        this.num = num;
    }
}
