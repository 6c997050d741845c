/*
 * Wraps one SearchResultData23 under data.
 */
package com.oblanex.entity;

public class SearchResult23 {
    private SearchResultData23 data;

    public SearchResultData23 getData() {
        return data;
    }
}
