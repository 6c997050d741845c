/*
 * A read-only record of a post: service, effect and pf_doctor values, hospital and doctor names
 * with their ids, money, a title and a list of PostInfoPic. All the scalar fields stay as text.
 * The pic list may be null or empty, so check it before taking the first image.
 */
package com.oblanex.entity;

import java.util.List;

public class PostInfoData {
    private String service;
    private String effect;
    private String pf_doctor;
    private String hosname;
    private String hos_id;
    private String docname;
    private String doc_id;
    private String money;
    private String title;
    private List<PostInfoPic> pic;

    public String getService() {
        return service;
    }

    public String getEffect() {
        return effect;
    }

    public String getPf_doctor() {
        return pf_doctor;
    }

    public String getHosname() {
        return hosname;
    }

    public String getHos_id() {
        return hos_id;
    }

    public String getDocname() {
        return docname;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public String getMoney() {
        return money;
    }

    public String getTitle() {
        return title;
    }

    public List<PostInfoPic> getPic() {
        return pic;
    }
}
