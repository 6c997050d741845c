/*
 * Wraps a list of SearchAboutData entries under data.
 */
package com.oblanex.entity;

import java.util.List;

public class SearchAbout {
    private List<SearchAboutData> data;

    public List<SearchAboutData> getData() {
        return data;
    }
}
