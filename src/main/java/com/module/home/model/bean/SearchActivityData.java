/*
 * Holds one activity card in search results: texts, an end time, a link, two images, the card's
 * products, and the event_params and exposure_event_params maps.
 */
package com.module.home.model.bean;

import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果里的活动卡片（限时秒杀、排行榜、大促、推荐）
 */
public class SearchActivityData {
    private String title;
    private String subtitle;
    /**
     * The end time is a plain string, and this bean neither parses nor checks it.
     */
    private String end_time;
    private String jumpUrl;
    /**
     * Null when the card carries no products.
     */
    private List<SearchTaolistData> taoList;
    private HashMap<String,String> event_params;
    private HashMap<String,String> exposure_event_params;
    private String main_pic;
    private String secondary_pic;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public List<SearchTaolistData> getTaoList() {
        return taoList;
    }

    public HashMap<String,String> getEvent_params() {
        return event_params;
    }

    public HashMap<String,String> getExposure_event_params() {
        return exposure_event_params;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public String getSecondary_pic() {
        return secondary_pic;
    }
}
