/*
 * Getter-only order parameters: tao id, quantity, source, objid and a bargain order id. All are
 * strings set through reflection such as JSON parsing.
 */
package com.module.my.model.bean;

/**
 * 砍价下单的淘整形信息
 */
public class TaoDataInfo7043 {

    private String tao_id;
    private String number;
    private String source;
    private String objid;
    private String bargain_order_id;

    public String getTao_id() {
        return tao_id;
    }

    public String getNumber() {
        return number;
    }

    public String getSource() {
        return source;
    }

    public String getObjid() {
        return objid;
    }

    public String getBargain_order_id() {
        return bargain_order_id;
    }
}
