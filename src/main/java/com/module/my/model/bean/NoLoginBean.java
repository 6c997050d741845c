/*
 * User id and avatar for a visitor who is not logged in, both read-only.
 */
package com.module.my.model.bean;

/**
 * 未登录用户
 */
public class NoLoginBean {

    private String user_id;
    private String img;

    public String getUser_id() {
        return user_id;
    }

    public String getImg() {
        return img;
    }
}
