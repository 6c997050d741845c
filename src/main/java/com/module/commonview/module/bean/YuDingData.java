/*
 * Read-only set of eight strings, including is_group, group_price, lijian, doc_name, hos_name and
 * feeScale. Flags and amounts are all strings, so callers must compare or parse them, and nothing
 * here checks their format.
 */
package com.module.commonview.module.bean;

public class YuDingData {
    private String is_group;
    private String group_price;
    private String lijian;
    private String doc_name;
    private String hos_name;
    private String group_dingjin;
    private String group_is_order;
    private String feeScale;

    public String getIs_group() {
        return is_group;
    }

    public String getGroup_price() {
        return group_price;
    }

    public String getLijian() {
        return lijian;
    }

    public String getDoc_name() {
        return doc_name;
    }

    public String getHos_name() {
        return hos_name;
    }

    public String getGroup_dingjin() {
        return group_dingjin;
    }

    public String getGroup_is_order() {
        return group_is_order;
    }

    public String getFeeScale() {
        return feeScale;
    }
}
