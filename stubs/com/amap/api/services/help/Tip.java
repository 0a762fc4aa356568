// Stand-in for the AMap search SDK's Tip: one place offered for a typed keyword.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/**
 * Holds one place offered by the input tips search; only code in its package can build one.
 */
public class Tip {

    private final String name;
    private final String district;
    private final String address;
    private final LatLonPoint point;

    Tip(String name, String district, String address, LatLonPoint point) {
        this.name = name;
        this.district = district;
        this.address = address;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
