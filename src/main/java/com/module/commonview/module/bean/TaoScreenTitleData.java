/*
 * Mutable holder of filter state with non-null defaults: an empty kind list, sort "1" and an empty
 * city string. Because of these defaults, a fresh instance can be read without null checks until a
 * setter stores null. setKindStr replaces the list reference rather than copying entries.
 */
package com.module.commonview.module.bean;

import com.module.my.model.bean.ProjcetList;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘整形列表筛选栏的当前条件：排序、城市、筛选标签
 */
public class TaoScreenTitleData {
    private List<ProjcetList> kindStr = new ArrayList<>();
    private String sort = "1";
    private String homepagecity = "";

    public List<ProjcetList> getKindStr() {
        return kindStr;
    }

    public void setKindStr(List<ProjcetList> kindStr) {
        this.kindStr = kindStr;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getHomepagecity() {
        return homepagecity;
    }

    public void setHomepagecity(String homepagecity) {
        this.homepagecity = homepagecity;
    }
}
