/*
 * Pairs a description string with a list of CashBackData items, both readable only through
 * getters.
 */
package com.module.commonview.module.bean;

import java.util.List;

/**
 * 返现说明：总的说明文字和每一项返现要求
 */
public class CashBackD {
    private String desc;
    private List<CashBackData> data;

    public String getDesc() {
        return desc;
    }

    public List<CashBackData> getData() {
        return data;
    }
}
