/*
 * One item in the tao list of DocListData: title, price_discount, dacu66_id and tao_id, all kept
 * as Strings.
 */
package com.oblanex.entity;

public class DocListDataTaoList {
    private String title;
    private String price_discount;
    private String dacu66_id;
    private String tao_id;

    public String getTitle() {
        return title;
    }

    public String getPrice_discount() {
        return price_discount;
    }

    public String getDacu66_id() {
        return dacu66_id;
    }

    public String getTao_id() {
        return tao_id;
    }
}
