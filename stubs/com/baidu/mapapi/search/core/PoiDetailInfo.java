// Stand-in for the Baidu search SDK's place details inside a PoiInfo (searches with scope 2);
// distance is display text from the search centre, e.g. "350m".
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class PoiDetailInfo implements Parcelable {
    public String uid, name, address, telephone, tag, shopHours, detailUrl, distance;
    public LatLng location;
    public double overallRating, price;

    public PoiDetailInfo() {
    }

    public String getName() {
        return name;
    }

    public LatLng getLocation() {
        return location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel d, int flags) {
        d.writeString(uid);
        d.writeString(name);
        d.writeString(address);
        d.writeString(telephone);
        d.writeString(tag);
        d.writeString(shopHours);
        d.writeString(detailUrl);
        d.writeString(distance);
        d.writeParcelable(location, flags);
        d.writeDouble(overallRating);
        d.writeDouble(price);
    }

    public static final Creator<PoiDetailInfo> CREATOR = new Creator<PoiDetailInfo>() {
        @Override
        public PoiDetailInfo createFromParcel(Parcel s) {
            PoiDetailInfo i = new PoiDetailInfo();
            i.uid = s.readString();
            i.name = s.readString();
            i.address = s.readString();
            i.telephone = s.readString();
            i.tag = s.readString();
            i.shopHours = s.readString();
            i.detailUrl = s.readString();
            i.distance = s.readString();
            i.location = s.readParcelable(LatLng.class.getClassLoader());
            i.overallRating = s.readDouble();
            i.price = s.readDouble();
            return i;
        }

        @Override
        public PoiDetailInfo[] newArray(int size) {
            return new PoiDetailInfo[size];
        }
    };
}
