package com.oblanex.entity;

public class VersionJC {
    private VersionJCData data;

    public VersionJCData getData() {
        return data;
    }
}
