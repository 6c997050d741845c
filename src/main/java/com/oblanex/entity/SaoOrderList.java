package com.oblanex.entity;

import java.util.List;

public class SaoOrderList {
    private List<SaoOrderListData> data;

    public List<SaoOrderListData> getData() {
        return data;
    }
}
