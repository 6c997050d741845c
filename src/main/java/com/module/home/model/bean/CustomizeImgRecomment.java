/*
 * Holds a custom image recommendation card. It has two sets of title, subtitle, icon and
 * background image: the plain fields and the bilateral_ fields. It also has a jump link, a list of
 * item entries and two tracking maps, one for clicks and one for exposure. Each entry carries an
 * image, title, discount price text, link, its own tracking map and an int resource id that the
 * app can set.
 */
package com.module.home.model.bean;

import java.util.HashMap;
import java.util.List;

/**
 * 定制图片推荐卡片
 */
public class CustomizeImgRecomment {
    private String title;
    private String subtitle;
    private String icon;
    private String background_img;
    /**
     * The bilateral_ fields mirror the four plain fields one for one, so the layout that uses them
     * needs all four filled the same way.
     */
    private String bilateral_title;
    private String bilateral_subtitle;
    private String bilateral_icon;
    private String bilateral_background_img;
    private String jumpUrl;
    /**
     * The list may be null or shorter than the layout expects, so binding code should check its
     * size before indexing.
     */
    private List<TaoListBean> taoList;
    private HashMap<String,String> event_params;
    /**
     * This is kept separate from event_params so that showing the card and clicking it can be
     * reported with different parameters.
     */
    private HashMap<String,String> exposure_event_params;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIcon() {
        return icon;
    }

    public String getBackground_img() {
        return background_img;
    }

    public String getBilateral_title() {
        return bilateral_title;
    }

    public String getBilateral_subtitle() {
        return bilateral_subtitle;
    }

    public String getBilateral_icon() {
        return bilateral_icon;
    }

    public String getBilateral_background_img() {
        return bilateral_background_img;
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

    public static class TaoListBean {
        private String img;
        private String title;
        private String price_discount;
        private String app_url;
        /**
         * This int defaults to 0 until setImg_resouce assigns it. It is the only field the app
         * itself sets, for example to show a local drawable in place of the img string.
         */
        private int img_resouce;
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

        public int getImg_resouce() {
            return img_resouce;
        }

        public void setImg_resouce(int img_resouce) {
            this.img_resouce = img_resouce;
        }

        public HashMap<String, String> getEvent_params() {
            return event_params;
        }
    }
}
