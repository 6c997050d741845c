package com.oblanex.entity;

public class SearchAboutData {
    private String keywords;

    public String getKeywords() {
        return keywords;
    }
}
