/*
 * Read-only set of hospital and doctor details, images, text and counts, plus two BBsListData550
 * lists, sharelist and postlist. Each list sits beside its own count string. Every field has a
 * getter and no setter, so an instance made with new returns null everywhere.
 */
package com.oblanex.entity;

import java.util.List;

public class DocHeadData {
    private String hospital_id;
    private String po;
    private String sixin;
    private String tel;
    /**
     * Uses the same BBsListData550 item type that BBsListAdapter and TeyaoFabiaoAdapter render.
     */
    private List<com.module.community.model.bean.BBsListData550> sharelist;
    /**
     * shareNum, postNum and taoNum are Strings, and nothing here checks that shareNum matches the
     * size of sharelist.
     */
    private String shareNum;
    private List<com.module.community.model.bean.BBsListData550> postlist;
    private String postNum;
    private String big_img;
    /**
     * A List of Strings rather than a single String, so callers must pick or join its entries.
     */
    private List<String> hospital_name;
    private String doctor_name;
    private String work_year;
    private String title;
    private String taoNum;
    private String persign;
    private String cooperation;
    private String img;
    private String coverp;
    private String attention;
    private String ardent;
    private String desc;

    public String getHospital_id() {
        return hospital_id;
    }

    public String getPo() {
        return po;
    }

    public String getSixin() {
        return sixin;
    }

    public String getTel() {
        return tel;
    }

    public List<com.module.community.model.bean.BBsListData550> getSharelist() {
        return sharelist;
    }

    public String getShareNum() {
        return shareNum;
    }

    public List<com.module.community.model.bean.BBsListData550> getPostlist() {
        return postlist;
    }

    public String getPostNum() {
        return postNum;
    }

    public String getBig_img() {
        return big_img;
    }

    public List<String> getHospital_name() {
        return hospital_name;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getWork_year() {
        return work_year;
    }

    public String getTitle() {
        return title;
    }

    public String getTaoNum() {
        return taoNum;
    }

    public String getPersign() {
        return persign;
    }

    public String getCooperation() {
        return cooperation;
    }

    public String getImg() {
        return img;
    }

    public String getCoverp() {
        return coverp;
    }

    public String getAttention() {
        return attention;
    }

    public String getArdent() {
        return ardent;
    }

    public String getDesc() {
        return desc;
    }
}
