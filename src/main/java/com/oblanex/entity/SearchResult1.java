/*
 * Wraps one SearchResultData under data.
 */
package com.oblanex.entity;

public class SearchResult1 {
    private SearchResultData data;

    public SearchResultData getData() {
        return data;
    }
}
