/*
 * Compact entry for one diary in DiaryListData.list: link, text, time, pictures and agreement
 * state. It travels through the parent's Gson-based parcel round trip.
 */
package com.module.commonview.module.bean;

import java.util.List;

public class DiaryListListData {
    private String url;
    private String id;
    private String title;
    private String content;
    private String sharetime;
    private List<DiaryOtherpic> pic;
    private String agree_num;
    private String is_agree;

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSharetime() {
        return sharetime;
    }

    public List<DiaryOtherpic> getPic() {
        return pic;
    }

    public String getAgree_num() {
        return agree_num;
    }

    public String getIs_agree() {
        return is_agree;
    }

    /**
     * agree_num and is_agree are the only fields with setters, so they are the state that can be
     * updated in place after loading; both stay strings.
     */
    public void setAgree_num(String agree_num) {
        this.agree_num = agree_num;
    }

    public void setIs_agree(String is_agree) {
        this.is_agree = is_agree;
    }
}
