/*
 * Carries two string flags, a countdown value and a cash-back flag, read and written through plain
 * accessors without any parsing or validation.
 */
package com.module.commonview.module.bean;

public class CheckMarket {
    private String time_out;//是否倒计时，'-2'不显示倒计时（一般是预约已结束或者活动第进行），其他是要的截时间
    private String market;//1 有返现活动，0 没有。

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getTime_out() {
        return time_out;
    }

    public void setTime_out(String time_out) {
        this.time_out = time_out;
    }
}
