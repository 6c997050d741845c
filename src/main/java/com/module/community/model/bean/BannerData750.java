/*
 * One focus image of the home feed: picture, target url, qid and the event parameters reported
 * with it, all set from JSON. event_params is null when the response omits it.
 */
package com.module.community.model.bean;

import java.util.HashMap;

/**
 * 首页信息流焦点图
 */
public class BannerData750 {
    private String img;
    private String url;
    private String qid;
    private HashMap<String, String> event_params;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getQid() {
        return qid;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }
}
