/*
 * Holds the channel recommendation alert. Its flags are strings, its title is plain text, and
 * tao_list groups TaoListBean items into pages. Each item has an id, title, image, price string
 * and its own tracking parameters.
 */
package com.module.home.model.bean;

import java.util.HashMap;
import java.util.List;

/**
 * 进入频道时的推荐弹窗：is_show_alert 为 "1" 时弹出；tao_list 是几组商品，"换一批"依次切换
 */
public class CategoryBean {
    /**
     * This is compared as a string, so a value such as "01" or a null does not count as "1".
     */
    private String is_show_alert;
    private String alert_type;
    private String title;
    private HashMap<String, String> exposure_event_params;
    /**
     * Each inner list is one batch. The outer list or an inner one can be empty or null, so
     * cycling code has to check sizes before indexing.
     */
    private List<List<TaoListBean>> tao_list;

    public String getIs_show_alert() {
        return is_show_alert;
    }

    public String getAlert_type() {
        return alert_type;
    }

    public String getTitle() {
        return title;
    }

    public HashMap<String, String> getExposure_event_params() {
        return exposure_event_params;
    }

    public List<List<TaoListBean>> getTao_list() {
        return tao_list;
    }

    /**
     * Price is kept as a string, as the data supplies it, and no numeric conversion happens here.
     */
    public static class TaoListBean {
        private String id;
        private String title;
        private String img;
        private String price;
        private HashMap<String, String> event_params;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }

        public HashMap<String, String> getEvent_params() {
            return event_params;
        }
    }
}
