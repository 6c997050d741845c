package com.oblanex.entity;

public class SearchXS {
    private SearchXSData data;

    public SearchXSData getData() {
        return data;
    }
}
