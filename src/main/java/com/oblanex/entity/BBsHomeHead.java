package com.oblanex.entity;

public class BBsHomeHead {
    private BBsHomeHeadData data;

    public BBsHomeHeadData getData() {
        return data;
    }
}
