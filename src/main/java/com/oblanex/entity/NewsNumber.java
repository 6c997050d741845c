package com.oblanex.entity;

public class NewsNumber {
    private NewsNumberData data;

    public NewsNumberData getData() {
        return data;
    }
}
