/*
 * Wraps one SearchResultData4 under data.
 */
package com.oblanex.entity;

public class SearchResult4 {
    private SearchResultData4 data;

    public SearchResultData4 getData() {
        return data;
    }
}
