/*
 * Holds a description plus a list of CashBackData entries, each readable through a getter.
 */
package com.oblanex.entity;

import java.util.List;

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
