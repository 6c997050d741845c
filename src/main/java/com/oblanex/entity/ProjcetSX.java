/*
 * Wraps one ProjcetSXData under data.
 */
package com.oblanex.entity;

public class ProjcetSX {
    private ProjcetSXData data;

    public ProjcetSXData getData() {
        return data;
    }
}
