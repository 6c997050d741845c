/*
 * Wraps a list of HosListData entries under data.
 */
package com.oblanex.entity;

import java.util.List;

public class HosList {
    private List<HosListData> data;

    public List<HosListData> getData() {
        return data;
    }
}
