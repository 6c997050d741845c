/*
 * Holds one send_type string, readable through its getter, with no setter or constructor to assign
 * it.
 */
package com.module.commonview.module.bean;

public class AutoReplyBean {
    private String send_type;

    public String getSend_type() {
        return send_type;
    }
}
