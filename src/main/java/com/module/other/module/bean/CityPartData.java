/*
 * Read-only holder for a list of cities and a list of body parts, the latter kept in tag.
 */
package com.module.other.module.bean;

import java.util.List;

/**
 * 日记筛选的城市和部位
 */
public class CityPartData {

    private List<IdName> city;
    private List<IdName> tag;

    public List<IdName> getCity() {
        return city;
    }

    public List<IdName> getTag() {
        return tag;
    }
}
