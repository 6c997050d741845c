/*
 * Wraps one list of Province2ListData and returns that same list object.
 */
package com.oblanex.entity;

import java.util.List;

public class City2 {
    private List<Province2ListData> data;

    public List<Province2ListData> getData() {
        return data;
    }
}
