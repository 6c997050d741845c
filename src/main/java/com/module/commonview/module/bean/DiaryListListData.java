package com.module.commonview.module.bean;

public class DiaryListListData {
    private String url;

    public String getUrl() {
        return url;
    }
}
