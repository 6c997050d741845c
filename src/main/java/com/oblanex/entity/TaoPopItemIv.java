/*
 * Wraps the data list of TaoPopItemIvData; getData returns null if it was never filled.
 */
package com.oblanex.entity;

import java.util.List;

public class TaoPopItemIv {
    private List<TaoPopItemIvData> data;

    public List<TaoPopItemIvData> getData() {
        return data;
    }
}
