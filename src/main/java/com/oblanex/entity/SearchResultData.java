/*
 * Holds a type String and a list of HomeTaoData results; the type is never checked against the
 * list.
 */
package com.oblanex.entity;

import java.util.List;

public class SearchResultData {
    private String type;
    private List<HomeTaoData> list;

    public String getType() {
        return type;
    }

    public List<HomeTaoData> getList() {
        return list;
    }
}
