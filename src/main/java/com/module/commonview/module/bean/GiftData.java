/*
 * Payload of MessageBean.DataBean.gift_data: tao_info, is_get and a list of GiftList titles. Only
 * is_get can be changed after loading.
 */
package com.module.commonview.module.bean;

import java.util.List;

public class GiftData {
    private TaoInfo tao_info;
    private String is_get;
    private List<GiftList> gift_list;

    public TaoInfo getTao_info() {
        return tao_info;
    }

    public String getIs_get() {
        return is_get;
    }

    public void setIs_get(String is_get) {
        this.is_get = is_get;
    }

    public List<GiftList> getGift_list() {
        return gift_list;
    }
}
