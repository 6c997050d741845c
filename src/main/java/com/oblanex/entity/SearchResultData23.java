/*
 * Holds a list of BBsListData550 items, referenced by full class name from the community module
 * package.
 */
package com.oblanex.entity;

import java.util.List;

public class SearchResultData23 {
    private List<com.module.community.model.bean.BBsListData550> list;

    public List<com.module.community.model.bean.BBsListData550> getList() {
        return list;
    }
}
