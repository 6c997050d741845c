/*
 * Data for the featured-products card: a title, two subtitles, a jump link and a list of
 * TaoListBean products. It keeps two separate string maps, event_params and exposure_event_params,
 * each with its own getter, and each product carries its own event_params as well.
 */
package com.module.home.model.bean;

import java.util.HashMap;
import java.util.List;

/**
 * 优品推荐卡片
 */
public class SpecialRecommendData {
    private String title;
    private String subtitle;
    private String bilateral_subtitle;
    private String jumpUrl;
    private List<TaoListBean> taoList;
    private HashMap<String,String> event_params;
    private HashMap<String,String> exposure_event_params;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBilateral_subtitle() {
        return bilateral_subtitle;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public List<TaoListBean> getTaoList() {
        return taoList;
    }

    public HashMap<String,String> getEvent_params() {
        return event_params;
    }

    public HashMap<String,String> getExposure_event_params() {
        return exposure_event_params;
    }

    /**
     * One product in the card. It has the same fields as SearchTaolistData except img_resouce, but
     * it is a separate type, so one cannot be passed where the other is expected.
     */
    public static class TaoListBean {
        private String img;
        private String title;
        private String price_discount;
        private String app_url;
        private HashMap<String, String> event_params;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice_discount() {
            return price_discount;
        }

        public String getApp_url() {
            return app_url;
        }

        public HashMap<String, String> getEvent_params() {
            return event_params;
        }
    }
}
