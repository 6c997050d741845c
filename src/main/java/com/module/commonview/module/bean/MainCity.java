package com.module.commonview.module.bean;

import java.util.List;

public class MainCity {
    private List<com.module.doctor.model.bean.MainCityData> data;

    public List<com.module.doctor.model.bean.MainCityData> getData() {
        return data;
    }

    public static class MainCityData {
    }
}
