/*
 * Nested reply for a product list: TaolistData holds a DataBean, which holds ListBean rows.
 * DataBean has no getter for its list, so the rows reach outside code only through reflection.
 * Every ListBean field is a string, prices and rates included, so callers parse numbers
 * themselves.
 */
package com.module.my.model.bean;

import java.util.List;

/**
 * 淘整形列表
 */
public class TaolistData {

    /**
     * Null unless filled by parsing, so a caller that reads getData() gets null for a reply with
     * no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Wrapper whose private list has no accessor.
     */
    public static class DataBean {

        /**
         * Rows in server order; null unless filled.
         */
        private List<ListBean> list;
    }

    /**
     * Static nested class, so an instance needs no enclosing TaolistData.
     */
    public static class ListBean {

        /**
         * Two image fields, img and img66, each a separate address string.
         */
        private String img;
        private String img66;
        private String title;
        private String subtitle;
        private String doc_name;
        private String hos_name;
        /**
         * Rate kept as text.
         */
        private String rate;
        private String newp;
        private String hot;
        private String mingyi;
        private String baoxian;
        /**
         * repayment, hos_red_packet and the later flag-like fields are strings, not booleans.
         */
        private String repayment;
        private String hos_red_packet;
        /**
         * Discount, member and special prices are all strings in whatever format was sent.
         */
        private String price_discount;
        private String member_price;
        private String feeScale;
        private String specialPrice;
        private String shixiao;
        private String seckilling;
        private String invitation;
        private String lijian;

        public String getImg() {
            return img;
        }

        public String getImg66() {
            return img66;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getDoc_name() {
            return doc_name;
        }

        public String getHos_name() {
            return hos_name;
        }

        public String getRate() {
            return rate;
        }

        public String getNewp() {
            return newp;
        }

        public String getHot() {
            return hot;
        }

        public String getMingyi() {
            return mingyi;
        }

        public String getBaoxian() {
            return baoxian;
        }

        public String getRepayment() {
            return repayment;
        }

        public String getHos_red_packet() {
            return hos_red_packet;
        }

        public String getPrice_discount() {
            return price_discount;
        }

        public String getMember_price() {
            return member_price;
        }

        public String getFeeScale() {
            return feeScale;
        }

        public String getSpecialPrice() {
            return specialPrice;
        }

        public String getShixiao() {
            return shixiao;
        }

        public String getSeckilling() {
            return seckilling;
        }

        public String getInvitation() {
            return invitation;
        }

        public String getLijian() {
            return lijian;
        }
    }
}
