/*
 * Carries one requirement's description text and its completion flag, both kept as strings and
 * exposed read-only.
 */
package com.module.commonview.module.bean;

/**
 * 一项返现要求，is_complete为"1"表示已完成
 */
public class CashBackData {
    private String cashback_require_desc;
    private String is_complete;

    public String getCashback_require_desc() {
        return cashback_require_desc;
    }

    public String getIs_complete() {
        return is_complete;
    }
}
