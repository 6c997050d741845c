/*
 * Card data with a cover img and a CommunityPost; post stays null when the JSON carries none.
 */
package com.module.community.model.bean;

/**
 * 社区卡片：封面图和可选的帖子信息
 */
public class CommunityKaFive {

    private String img;
    private CommunityPost post;

    public String getImg() {
        return img;
    }

    public CommunityPost getPost() {
        return post;
    }
}
