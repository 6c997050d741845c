/*
 * Sorts full-reduction offers by money, largest first.
 */
package com.module.shopping.model.bean;

import java.util.Comparator;

/**
 * 购物车 满减优惠排序：减的钱多的在前
 */
public class PreferentialRank implements Comparator<ShoppingCartPreferentialData> {

    @Override
    public int compare(ShoppingCartPreferentialData o1, ShoppingCartPreferentialData o2) {
        // The arguments are swapped to sort in descending order. For money values "20" and "50",
        // compare(o1=20, o2=50) is positive, so 50 comes first.
        return Float.compare(Float.parseFloat(o2.getMoney()), Float.parseFloat(o1.getMoney()));
    }
}
