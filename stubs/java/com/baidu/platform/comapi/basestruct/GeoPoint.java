// Stand-in for the Baidu map SDK's GeoPoint (com.baidu.platform.comapi.basestruct), the older package of
// the same point in micro-degrees; one kind of the other, so that either fits where a point is kept.
package com.baidu.platform.comapi.basestruct;

public class GeoPoint extends com.baidu.mapapi.model.inner.GeoPoint {

    public GeoPoint(int latitudeE6, int longitudeE6) {
        super(latitudeE6, longitudeE6);
    }
}
