package com.oblanex.entity;

import java.util.List;

public class SearchResultData4 {
    private List<DocListData> list;

    public List<DocListData> getList() {
        return list;
    }
}
