/*
 * Result of one-tap login, carrying only an _id string.
 */
package com.module.my.model.bean;

/**
 * 一键登录返回
 */
public class PhoneLoginBean {

    private String _id;

    public String get_id() {
        return _id;
    }
}
