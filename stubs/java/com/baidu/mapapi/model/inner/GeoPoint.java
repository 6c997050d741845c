// Stand-in for the Baidu map SDK's GeoPoint (com.baidu.mapapi.model.inner), the later package of the
// same point in micro-degrees; one kind of the other, so that either fits where a point is kept.
package com.baidu.mapapi.model.inner;

public class GeoPoint extends com.baidu.platform.comapi.basestruct.GeoPoint {

    public GeoPoint(int latitudeE6, int longitudeE6) {
        super(latitudeE6, longitudeE6);
    }
}
