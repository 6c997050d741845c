/*
 * Wraps a list of CityDocDataitem entries under data.
 */
package com.oblanex.entity;

import java.util.List;

public class HotCity {
    private List<CityDocDataitem> data;

    public List<CityDocDataitem> getData() {
        return data;
    }
}
