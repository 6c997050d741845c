package com.oblanex.entity;

public class CityPart {
    private CityPartData data;

    public CityPartData getData() {
        return data;
    }

    public static class CityPartData {
    }
}
