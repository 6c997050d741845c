package com.oblanex.entity;

import com.module.other.module.bean.CityPartData;

public class CityPart {
    private CityPartData data;

    public CityPartData getData() {
        return data;
    }
}
