/*
 * Read-only holder for the post-detail bottom-button response. No constructor or setter writes
 * these fields, so they are only filled by reflective JSON parsing that matches keys to field
 * names; renaming a field breaks its mapping.
 */
package com.module.community.model.bean;

/**
 * 帖子详情底部按钮数据（forum/button）
 */
public class BBsButtonData {

    private String user_id;
    private String askorshare;
    private String p_id;
    /**
     * Kept as a string, like every flag here, so compare it as text.
     */
    private String isShow;
    private String prevPage;
    private String nextPage;
    private String moban;

    public String getUser_id() {
        return user_id;
    }

    public String getAskorshare() {
        return askorshare;
    }

    public String getP_id() {
        return p_id;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getPrevPage() {
        return prevPage;
    }

    public String getNextPage() {
        return nextPage;
    }

    public String getMoban() {
        return moban;
    }
}
