package com.oblanex.entity;

import java.util.List;

public class SearchResultData5 {
    private List<HosListData> list;

    public List<HosListData> getList() {
        return list;
    }
}
