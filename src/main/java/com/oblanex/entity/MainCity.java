/*
 * Wraps a list of MainCityData entries under data.
 */
package com.oblanex.entity;

import java.util.List;

public class MainCity {
    private List<MainCityData> data;

    public List<MainCityData> getData() {
        return data;
    }
}
