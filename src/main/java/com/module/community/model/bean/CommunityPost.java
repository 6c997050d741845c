/*
 * Four string fields filled from JSON by name and never changed afterwards; any key absent from
 * the response leaves its field null.
 */
package com.module.community.model.bean;

/**
 * 社区卡片上的帖子：作者头像、名字、达人称号和标题
 */
public class CommunityPost {

    private String user_img;
    private String user_name;
    private String daren;
    private String title;

    public String getUser_img() {
        return user_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getDaren() {
        return daren;
    }

    public String getTitle() {
        return title;
    }
}
