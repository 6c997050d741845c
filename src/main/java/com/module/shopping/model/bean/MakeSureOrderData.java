/*
 * Top level of the order-confirmation data: the hospitals with their items, the instalment rate,
 * tips, the list of red envelopes, and a coin tip string. Every field is read-only here.
 */
package com.module.shopping.model.bean;

import java.util.List;

/**
 * 确认订单 页面数据
 */
public class MakeSureOrderData {
    private List<MakeSureOrderSkuData> hos_list;
    private HbFeiLv hbfeilv;
    private Tips tips;
    private List<RedEnvelopeData> red_envelope;
    private String coin_tips;

    public List<MakeSureOrderSkuData> getHos_list() {
        return hos_list;
    }

    public HbFeiLv getHbfeilv() {
        return hbfeilv;
    }

    public Tips getTips() {
        return tips;
    }

    public List<RedEnvelopeData> getRed_envelope() {
        return red_envelope;
    }

    public String getCoin_tips() {
        return coin_tips;
    }
}
