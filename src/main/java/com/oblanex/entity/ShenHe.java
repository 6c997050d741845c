package com.oblanex.entity;

public class ShenHe {
    private ShenHeData data;

    public ShenHeData getData() {
        return data;
    }
}
