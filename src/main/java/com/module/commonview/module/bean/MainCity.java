/*
 * Wrapper whose one field, data, is a list of MainCityData items.
 */
package com.module.commonview.module.bean;

import com.module.doctor.model.bean.MainCityData;

import java.util.List;

public class MainCity {
    private List<MainCityData> data;

    public List<MainCityData> getData() {
        return data;
    }
}
