/*
 * A read-only record of a title, a desc and a replace text, all Strings.
 */
package com.oblanex.entity;

public class RepaymentBean {
    private String title;
    private String desc;
    private String replace;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getReplace() {
        return replace;
    }
}
