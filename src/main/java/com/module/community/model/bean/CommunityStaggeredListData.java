/*
 * One item of the community staggered feed: id, link, text, image, author name and avatar, agree
 * count and the event parameters sent with it. All fields are read-only and filled from JSON by
 * name, and agree_num is a string that must be parsed before any arithmetic.
 */
package com.module.community.model.bean;

import java.util.HashMap;

/**
 * 社区帖子瀑布流的一项
 */
public class CommunityStaggeredListData {

    private String id;
    private String url;
    private String content;
    private String img;
    private String user_name;
    private String user_img;
    private String agree_num;
    private HashMap<String, String> event_params;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getAgree_num() {
        return agree_num;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }
}
