/*
 * Wraps a list of TaoCollectData; getData returns that same list, not a copy.
 */
package com.oblanex.entity;

import java.util.List;

public class TaoCollect {
    private List<TaoCollectData> data;

    public List<TaoCollectData> getData() {
        return data;
    }
}
