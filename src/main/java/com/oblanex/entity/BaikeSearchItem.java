/*
 * Wraps the list of BaikeSearchItemData, the type that SearchBaikeAdapter renders by name.
 */
package com.oblanex.entity;

import java.util.List;

public class BaikeSearchItem {
    private List<BaikeSearchItemData> data;

    public List<BaikeSearchItemData> getData() {
        return data;
    }
}
