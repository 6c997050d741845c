/*
 * A read-only set of seven count values, each held as a String. A caller summing them must parse
 * each one first: "2" and "3" give 5 only after parsing, while string concatenation gives "23".
 */
package com.oblanex.entity;

public class NewsNumberData {
    private String ask_num;
    private String zong_num;
    private String share_num;
    private String notice_num;
    private String sixin_num;
    private String agree_num;
    private String follow_num;

    public String getAsk_num() {
        return ask_num;
    }

    public String getZong_num() {
        return zong_num;
    }

    public String getShare_num() {
        return share_num;
    }

    public String getNotice_num() {
        return notice_num;
    }

    public String getSixin_num() {
        return sixin_num;
    }

    public String getAgree_num() {
        return agree_num;
    }

    public String getFollow_num() {
        return follow_num;
    }
}
