/*
 * A province entry: a name and an _id, plus a nested list of City2List items that is null until
 * filled.
 */
package com.oblanex.entity;

import java.util.List;

public class Province2ListData {
    private String name;
    private List<City2List> list;
    private String _id;

    public String getName() {
        return name;
    }

    public List<City2List> getList() {
        return list;
    }

    public String get_id() {
        return _id;
    }
}
