/*
 * Registration reply carrying only the new user's uid.
 */
package com.module.my.model.bean;

/**
 * 注册返回
 */
public class RegisterData {

    private String uid;

    public String getUid() {
        return uid;
    }
}
