/*
 * Pair of the source page and its object id. Both fields are set only by the constructor and have
 * no setters, so each source page needs a new instance.
 */
package com.module.community.model.bean;

/**
 * 登录页曝光来源：进入登录前所在的页面（referrer）及其对象id，以json存为 "exposure_login"
 */
public class ExposureLoginData {

    private String referrer;
    private String referrer_id;

    public ExposureLoginData(String referrer, String referrer_id) {
        this.referrer = referrer;
        this.referrer_id = referrer_id;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getReferrer_id() {
        return referrer_id;
    }
}
