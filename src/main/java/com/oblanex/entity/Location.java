/*
 * Stores an address and a map GeoPoint through setters only; this class has no getters to read
 * them back.
 */
package com.oblanex.entity;

import com.baidu.mapapi.model.inner.GeoPoint;

public class Location {
    private String address;
    private GeoPoint geoPoint;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setGeoPoint(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }
}
