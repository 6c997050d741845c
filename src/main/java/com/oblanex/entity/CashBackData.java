/*
 * One requirement text plus is_complete, which is kept as a String, not a boolean.
 */
package com.oblanex.entity;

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
