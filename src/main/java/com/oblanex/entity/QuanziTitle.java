/*
 * Wraps one QuanziTitleData under data.
 */
package com.oblanex.entity;

public class QuanziTitle {
    private QuanziTitleData data;

    public QuanziTitleData getData() {
        return data;
    }
}
