/*
 * A read-only hospital share record: link, image, doctor and hospital names, address, and a nested
 * ShareWechat object. It has getters only, with no setters or logic.
 */
package com.module.doctor.model.bean;

import com.module.commonview.module.bean.ShareWechat;

/**
 * 医院分享
 */
public class HosShareData {
    private String url;
    private String img;
    private String doc_name;
    private String hos_name;
    private String address;
    private ShareWechat wechat;

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public String getDoc_name() {
        return doc_name;
    }

    public String getHos_name() {
        return hos_name;
    }

    public String getAddress() {
        return address;
    }

    public ShareWechat getWechat() {
        return wechat;
    }
}
