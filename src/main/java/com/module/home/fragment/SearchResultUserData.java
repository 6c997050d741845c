/*
 * Holds the MyFansData list of a user search result behind a single getter.
 */
package com.module.home.fragment;

import com.module.my.model.bean.MyFansData;

import java.util.List;

/**
 * 搜索结果用户页数据
 */
public class SearchResultUserData {
    private List<MyFansData> list;

    public List<MyFansData> getList() {
        return list;
    }
}
