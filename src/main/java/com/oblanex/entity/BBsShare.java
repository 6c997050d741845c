/*
 * Pairs a String code with a BBsShareData payload, both read through getters.
 */
package com.oblanex.entity;

public class BBsShare {
    private String code;
    private BBsShareData data;

    public String getCode() {
        return code;
    }

    public BBsShareData getData() {
        return data;
    }
}
