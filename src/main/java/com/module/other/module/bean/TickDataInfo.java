package com.module.other.module.bean;

import java.util.List;

/**
 * 对比中勾选的商品列表
 */
public class TickDataInfo {

    private List<TickData> data;

    public List<TickData> getData() {
        return data;
    }

    public void setData(List<TickData> data) {
        this.data = data;
    }
}
