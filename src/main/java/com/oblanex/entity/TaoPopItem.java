/*
 * Wraps the data list of TaoPopItemData; getData returns the held list, or null if it was never
 * filled.
 */
package com.oblanex.entity;

import java.util.List;

public class TaoPopItem {
    private List<TaoPopItemData> data;

    public List<TaoPopItemData> getData() {
        return data;
    }
}
