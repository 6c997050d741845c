/*
 * Wraps one SearchResultData5 under data.
 */
package com.oblanex.entity;

public class SearchResult5 {
    private SearchResultData5 data;

    public SearchResultData5 getData() {
        return data;
    }
}
