/*
 * Pairs a String code with a DocShareData payload, both read through getters.
 */
package com.oblanex.entity;

public class DocShare {
    private String code;
    private DocShareData data;

    public String getCode() {
        return code;
    }

    public DocShareData getData() {
        return data;
    }
}
