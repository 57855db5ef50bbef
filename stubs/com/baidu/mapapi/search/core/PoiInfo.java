// Stand-in for the Baidu search SDK's place in a search answer; details only for scope-2 searches,
// which the stand-in does not serve.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo implements Parcelable {
    public String uid, name, address, phoneNum;
    public LatLng location;

    /** Null: the stand-in answers scope-1 searches only. */
    public PoiDetailInfo getPoiDetailInfo() {
        return null;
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
        d.writeString(phoneNum);
        d.writeParcelable(location, flags);
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel s) {
            PoiInfo i = new PoiInfo();
            i.uid = s.readString();
            i.name = s.readString();
            i.address = s.readString();
            i.phoneNum = s.readString();
            i.location = s.readParcelable(LatLng.class.getClassLoader());
            return i;
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
