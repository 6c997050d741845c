package com.oblanex.entity;

public class SearchTitle {
    private SearchTitleDataData data;

    public SearchTitleDataData getData() {
        return data;
    }
}
