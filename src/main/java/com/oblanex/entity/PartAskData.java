/*
 * One entry of a two-level list: an _id and a name, plus a nested list of PartAskDataList children
 * that may be null.
 */
package com.oblanex.entity;

import java.util.List;

public class PartAskData {
    private String _id;
    private String name;
    private List<PartAskDataList> list;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public List<PartAskDataList> getList() {
        return list;
    }
}
