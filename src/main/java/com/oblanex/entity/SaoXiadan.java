package com.oblanex.entity;

public class SaoXiadan {
    private SaoXiadanData data;

    public SaoXiadanData getData() {
        return data;
    }
}
