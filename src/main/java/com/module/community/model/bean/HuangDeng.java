/*
 * One slide or update-notice entry: image, type, qid, url, title and flag, all strings set from
 * JSON by name with no setters. type and flag stay as raw text, and their meaning is left to the
 * code that reads them.
 */
package com.module.community.model.bean;

/**
 * 幻灯（焦点图）和更新说明的一项
 */
public class HuangDeng {

    private String img;
    private String type;
    private String qid;
    private String url;
    private String title;
    private String flag;

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public String getQid() {
        return qid;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getFlag() {
        return flag;
    }
}
