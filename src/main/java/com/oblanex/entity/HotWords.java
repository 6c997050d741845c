/*
 * Wraps a list of HotWordsData entries under data.
 */
package com.oblanex.entity;

import java.util.List;

public class HotWords {
    private List<HotWordsData> data;

    public List<HotWordsData> getData() {
        return data;
    }
}
