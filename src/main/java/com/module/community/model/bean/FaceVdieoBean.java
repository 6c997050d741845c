/*
 * Carries one of two inputs. The no-arg constructor plus setParams supplies a request parameter
 * map, while the two-string constructor sets accountId and hit_hospital_account_id. Whatever the
 * chosen route leaves unset stays null, so readers must check which one is present.
 */
package com.module.community.model.bean;

import java.util.Map;

/**
 * 视频面诊半屏页的参数：网页请求参数，或者选中的账号与命中的医院账号
 */
public class FaceVdieoBean {
    private Map<String, Object> params;
    private String accountId;
    private String hit_hospital_account_id;

    public FaceVdieoBean() {
    }

    public FaceVdieoBean(String accountId, String hit_hospital_account_id) {
        this.accountId = accountId;
        this.hit_hospital_account_id = hit_hospital_account_id;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getHit_hospital_account_id() {
        return hit_hospital_account_id;
    }
}
