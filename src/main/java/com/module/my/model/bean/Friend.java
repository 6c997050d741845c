/*
 * Mutable record for a chat contact, holding user id, display name and portrait uri as plain
 * strings. Unlike the read-only beans here, every field has a setter.
 */
package com.module.my.model.bean;

/**
 * 融云聊天对象的本地资料（KJDB 表），用户信息提供者先查这里
 */
public class Friend {
    private String userId;
    private String userName;
    private String portraitUri;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }
}
