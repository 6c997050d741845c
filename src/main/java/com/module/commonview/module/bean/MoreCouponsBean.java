/*
 * Wraps receiveSuccess, a list that reuses MessageBean.CouponsBean for each entry.
 */
package com.module.commonview.module.bean;

import java.util.List;

public class MoreCouponsBean {
    private List<MessageBean.CouponsBean> receiveSuccess;

    public List<MessageBean.CouponsBean> getReceiveSuccess() {
        return receiveSuccess;
    }
}
