/*
 * Holds cash-back feed items as HomeTaoData plus one limited-time cash-back entrance, and either
 * one may be null.
 */
package com.module.home.model.bean;

import com.module.taodetail.model.bean.HomeTaoData;

import java.util.List;

/**
 * 首页淘返分类
 */
public class HomeFanxianBean {
    private List<HomeTaoData> list;
    private LimitTimeCashBack limited_time_cash_back_entrance;

    public List<HomeTaoData> getList() {
        return list;
    }

    public LimitTimeCashBack getLimited_time_cash_back_entrance() {
        return limited_time_cash_back_entrance;
    }
}
