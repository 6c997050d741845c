/*
 * Read-only holder for the product card tied to a post: title, picture, price, service, effect,
 * doctor and hospital ids and names. There are no setters or constructor, so only reflection-based
 * filling such as JSON parsing can set these private fields.
 */
package com.module.my.model.bean;

/**
 * 帖子对应的淘整形信息
 */
public class PostInfoData {

    private String title;
    private String pic;
    /**
     * Price is kept as text, so nothing here parses or checks it as a number.
     */
    private String money;
    private String service;
    private String effect;
    private String pf_doctor;
    private String doc_id;
    private String docname;
    private String hos_id;
    private String hosname;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getMoney() {
        return money;
    }

    public String getService() {
        return service;
    }

    public String getEffect() {
        return effect;
    }

    public String getPf_doctor() {
        return pf_doctor;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public String getDocname() {
        return docname;
    }

    public String getHos_id() {
        return hos_id;
    }

    public String getHosname() {
        return hosname;
    }
}
