// Stand-in for AMap navigation's NaviLatLng: a latitude/longitude pair that can travel in an Intent.
package com.amap.api.navi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a fixed latitude and longitude; the parcel carries latitude then longitude, and CREATOR
 * reads them back in that same order.
 */
public class NaviLatLng implements Parcelable {

    private final double latitude;
    private final double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<NaviLatLng> CREATOR = new Creator<NaviLatLng>() {
        @Override
        public NaviLatLng createFromParcel(Parcel source) {
            return new NaviLatLng(source.readDouble(), source.readDouble());
        }

        @Override
        public NaviLatLng[] newArray(int size) {
            return new NaviLatLng[size];
        }
    };
}
