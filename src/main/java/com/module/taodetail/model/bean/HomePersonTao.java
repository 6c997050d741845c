/*
 * Pairs a list of HomeTaoData with a list of HuanDengData; either getter returns null when its
 * list is absent.
 */
package com.module.taodetail.model.bean;

import java.util.List;

/**
 * 我的页：推荐淘整形列表和轮播图
 */
public class HomePersonTao {

    private List<HomeTaoData> list;
    private List<HuanDengData> huandeng;

    public List<HomeTaoData> getList() {
        return list;
    }

    public List<HuanDengData> getHuandeng() {
        return huandeng;
    }
}
