// Stand-in for the Baidu search SDK's place in a search answer; details only for scope-2 searches.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo implements Parcelable {
    public String uid, name, address, city, phoneNum, tag;
    public LatLng location;
    private PoiDetailInfo poiDetailInfo;

    public PoiInfo() {
    }

    public PoiDetailInfo getPoiDetailInfo() {
        return poiDetailInfo;
    }

    public void setPoiDetailInfo(PoiDetailInfo info) {
        poiDetailInfo = info;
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
        d.writeString(city);
        d.writeString(phoneNum);
        d.writeString(tag);
        d.writeParcelable(location, flags);
        d.writeParcelable(poiDetailInfo, flags);
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel s) {
            PoiInfo i = new PoiInfo();
            i.uid = s.readString();
            i.name = s.readString();
            i.address = s.readString();
            i.city = s.readString();
            i.phoneNum = s.readString();
            i.tag = s.readString();
            i.location = s.readParcelable(LatLng.class.getClassLoader());
            i.poiDetailInfo = s.readParcelable(PoiDetailInfo.class.getClassLoader());
            return i;
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
