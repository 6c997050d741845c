package com.module.commonview.module.bean;

import java.util.List;

public class TaoScreenTitleData {
    private List<ProjcetList> kindStr;
    private String sort;
    private String homepagecity;

    public List<ProjcetList> getKindStr() {
        return kindStr;
    }

    public void setKindStr(List<ProjcetList> kindStr) {
        this.kindStr = kindStr;
    }

    public String getSort() {
        return sort;
    }

    public String getHomepagecity() {
        return homepagecity;
    }

    public static class ProjcetList {
    }
}
