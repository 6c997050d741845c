/*
 * Sorts YouHuiCoupons by money, largest first; both strings are parsed, so a null or non-numeric
 * money throws during sorting.
 */
package com.module.shopping.model.bean;

import java.util.Comparator;

/**
 * 医院尾款红包排序：金额大的在前
 */
public class WkCouponsRank implements Comparator<YouHuiCoupons> {

    @Override
    public int compare(YouHuiCoupons o1, YouHuiCoupons o2) {
        return Float.compare(Float.parseFloat(o2.getMoney()), Float.parseFloat(o1.getMoney()));
    }
}
