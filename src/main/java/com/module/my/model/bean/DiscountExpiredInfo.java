/*
 * Reminder about coupons near expiry. It holds a description, a target url, a string map of
 * display event parameters and a list of coupons, and every field is read-only from outside.
 */
package com.module.my.model.bean;

import java.util.HashMap;
import java.util.List;

/**
 * 即将过期的优惠券提醒
 */
public class DiscountExpiredInfo {

    private String desc;
    private String url;
    private HashMap<String, String> event_params_show;
    private List<CouponsBean> coupons;

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getEvent_params_show() {
        return event_params_show;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    /**
     * One coupon: its title, its amount held as a string rather than a number, and its own link.
     */
    public static class CouponsBean {

        private String title;
        private String money;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getUrl() {
            return url;
        }
    }
}
