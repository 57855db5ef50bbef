// Stand-in for the Baidu search SDK's suggested city: a city name where places match.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;

    public CityInfo(String city) {
        this.city = city;
    }
}
