/*
 * Getter-only server switches: shenhe and nologinchat strings, a phone number, and a nested
 * NoLoginBean user.
 */
package com.module.my.model.bean;

/**
 * 审核开关与客服电话
 */
public class ShenHeData {

    private String shenhe;
    private String phone;
    private String nologinchat;
    private NoLoginBean user;

    public String getShenhe() {
        return shenhe;
    }

    public String getPhone() {
        return phone;
    }

    public String getNologinchat() {
        return nologinchat;
    }

    public NoLoginBean getUser() {
        return user;
    }
}
