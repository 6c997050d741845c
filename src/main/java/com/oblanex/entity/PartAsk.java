/*
 * Wraps a list of PartAskData entries under data.
 */
package com.oblanex.entity;

import java.util.List;

public class PartAsk {
    private List<PartAskData> data;

    public List<PartAskData> getData() {
        return data;
    }
}
