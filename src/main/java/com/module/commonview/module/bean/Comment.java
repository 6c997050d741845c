/*
 * Pairs a rating text with an integer scale through plain accessors; the scale is zero until its
 * setter runs.
 */
package com.module.commonview.module.bean;

public class Comment {
    private String rate;//评价
    private int rateScale;//比例

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getRateScale() {
        return rateScale;
    }

    public void setRateScale(int rateScale) {
        this.rateScale = rateScale;
    }
}
