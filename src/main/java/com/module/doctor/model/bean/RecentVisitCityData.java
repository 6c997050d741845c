/*
 * Holds only a city name, which LocationCityAdapter displays and compares against the located
 * city.
 */
package com.module.doctor.model.bean;

/**
 * 最近访问的城市
 */
public class RecentVisitCityData {
    private String name;

    public String getName() {
        return name;
    }
}
