/*
 * Holds a single String name with a getter and no setter.
 */
package com.oblanex.entity;

public class CityDocDataitem {
    private String name;

    public String getName() {
        return name;
    }
}
