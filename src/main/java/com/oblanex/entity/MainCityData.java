/*
 * Holds one city name String, null until filled.
 */
package com.oblanex.entity;

public class MainCityData {
    private String name;

    public String getName() {
        return name;
    }
}
