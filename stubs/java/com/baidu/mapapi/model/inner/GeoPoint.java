// Stand-in for the Baidu map SDK's GeoPoint (com.baidu.mapapi.model.inner): a point in micro-degrees.
package com.baidu.mapapi.model.inner;

public class GeoPoint {

    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }
}
