/*
 * Wraps a list of BaikeItemData and returns that same list object.
 */
package com.oblanex.entity;

import java.util.List;

public class BaikeItem {
    private List<BaikeItemData> data;

    public List<BaikeItemData> getData() {
        return data;
    }
}
