// Stand-in for the Baidu location SDK's BDLocation. The location service can't be had here, so the
// only one made is a failed fix, as the SDK reports one: type 167, coordinates Double.MIN_VALUE, no
// city or address.
package com.baidu.location;

public class BDLocation {

    public static final int TypeServerError = 167;

    private int locType = TypeServerError;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getAddrStr() {
        return null;
    }
}
