/*
 * Carries one instalment option's rate and number of instalments, both as strings.
 */
package com.module.shopping.model.bean;

/**
 * 花呗分期费率
 */
public class HbFeiLv {
    private String hb_fq_percent;
    private String hb_fq_num;

    public String getHb_fq_percent() {
        return hb_fq_percent;
    }

    public String getHb_fq_num() {
        return hb_fq_num;
    }
}
