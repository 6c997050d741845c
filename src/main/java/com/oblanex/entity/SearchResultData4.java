/*
 * Holds a DocListData list with a partId string; with no setters, both stay null unless assigned
 * reflectively.
 */
package com.oblanex.entity;

import java.util.List;

public class SearchResultData4 {
    private List<DocListData> list;
    private String partId;

    public List<DocListData> getList() {
        return list;
    }

    public String getPartId() {
        return partId;
    }
}
