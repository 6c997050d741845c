package com.oblanex.entity;

public class SearchResult {
    private SearchResultData data;

    public SearchResultData getData() {
        return data;
    }
}
