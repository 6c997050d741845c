package com.oblanex.entity;

public class ProjcetSXitem {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
