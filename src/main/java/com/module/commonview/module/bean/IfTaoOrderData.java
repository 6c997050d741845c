/*
 * Holds one read-only paytype string.
 */
package com.module.commonview.module.bean;

public class IfTaoOrderData {
    private String paytype;

    public String getPaytype() {
        return paytype;
    }
}
