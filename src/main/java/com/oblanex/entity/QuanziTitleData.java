/*
 * A read-only record with an id, a title, a top_id, a description and an image, plus five share_
 * fields. Nothing copies title or img into the share values, so each is read exactly as stored,
 * and any may be null.
 */
package com.oblanex.entity;

public class QuanziTitleData {
    private String id;
    private String title;
    private String share_wbimg;
    private String share_wximg;
    private String share_url;
    private String share_title;
    private String share_content;
    private String top_id;
    private String desc;
    private String img;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getShare_wbimg() {
        return share_wbimg;
    }

    public String getShare_wximg() {
        return share_wximg;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getTop_id() {
        return top_id;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }
}
