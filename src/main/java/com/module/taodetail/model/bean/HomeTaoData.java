/*
 * Holds one list item's values, mostly strings, plus nested SkuLabelLevel, promotion and notice
 * objects. The class has getters but no setters or constructor arguments, so its private fields
 * can only be filled by code that writes fields directly, such as reflection; left unset, each
 * reads null.
 */
package com.module.taodetail.model.bean;

import java.util.HashMap;
import java.util.List;

/**
 * 淘整形 列表里的一个SKU
 */
public class HomeTaoData {
    /**
     * _id and id are two separate fields with separate getters; neither is derived from the other.
     */
    private String _id;
    private String id;
    private String title;
    private String url;
    private String appmurl;
    /**
     * price, price_discount and member_price are Strings, so any comparison or sum needs parsing
     * first.
     */
    private String price;
    private String img;
    private String price_discount;
    private String subtitle;
    private String rate;
    private String feeScale;
    private String tuijianTitle;
    private String bmsid;
    /**
     * These are three separate maps; each getter returns the stored instance, so a caller adding
     * keys changes this object's data.
     */
    private HashMap<String, String> event_params;
    private HashMap<String, String> exposure_event_params;
    private HashMap<String, String> baoguang_params;
    private String shixiao;
    private String is_have_video;
    /**
     * highlight_title is stored separately from title; this class does not derive one from the
     * other.
     */
    private String highlight_title;
    private String doc_name;
    private String hos_name;
    private String business_district;
    /**
     * distance is a String; no unit conversion or formatting happens here.
     */
    private String distance;
    private String coupon_type;
    private String thrift;
    private String app_slide_logo;
    private String app_list_single_border_logo;
    private String app_list_double_border_logo;
    private String app_small_logo;
    private String repayment;
    private String baoxian;
    private String hos_red_packet;
    private String member_price;
    /**
     * img66 is a separate String from img; neither getter falls back to the other.
     */
    private String img66;
    /**
     * is_fanxian and fanxian are independent strings; nothing here keeps them consistent.
     */
    private String is_fanxian;
    private String fanxian;
    private String bilateral_coupons;
    /**
     * Each nested object or list is null until set, independent of the others.
     */
    private SkuLabelLevel hospital_top;
    private List<Promotion> promotion;
    /**
     * promotion_2 uses Promotion2, a separate type from Promotion, so the two lists cannot be
     * mixed.
     */
    private List<Promotion2> promotion_2;
    private PromotionNoticeTextData promotionNoticeText;

    public String get_id() {
        return _id;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getAppmurl() {
        return appmurl;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getPrice_discount() {
        return price_discount;
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    public HashMap<String, String> getExposure_event_params() {
        return exposure_event_params;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getRate() {
        return rate;
    }

    public String getFeeScale() {
        return feeScale;
    }

    public String getTuijianTitle() {
        return tuijianTitle;
    }

    public String getBmsid() {
        return bmsid;
    }

    public HashMap<String, String> getBaoguang_params() {
        return baoguang_params;
    }

    public String getShixiao() {
        return shixiao;
    }

    public String getIs_have_video() {
        return is_have_video;
    }

    public String getHighlight_title() {
        return highlight_title;
    }

    public String getDoc_name() {
        return doc_name;
    }

    public String getHos_name() {
        return hos_name;
    }

    public String getBusiness_district() {
        return business_district;
    }

    public String getDistance() {
        return distance;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public String getThrift() {
        return thrift;
    }

    public String getApp_slide_logo() {
        return app_slide_logo;
    }

    public String getApp_list_single_border_logo() {
        return app_list_single_border_logo;
    }

    public String getApp_list_double_border_logo() {
        return app_list_double_border_logo;
    }

    public String getApp_small_logo() {
        return app_small_logo;
    }

    public String getRepayment() {
        return repayment;
    }

    public String getBaoxian() {
        return baoxian;
    }

    public String getHos_red_packet() {
        return hos_red_packet;
    }

    public String getMember_price() {
        return member_price;
    }

    public String getImg66() {
        return img66;
    }

    public String getIs_fanxian() {
        return is_fanxian;
    }

    public String getFanxian() {
        return fanxian;
    }

    public String getBilateral_coupons() {
        return bilateral_coupons;
    }

    public SkuLabelLevel getHospital_top() {
        return hospital_top;
    }

    /**
     * Returns the stored list itself; callers that sort or filter it change it for every other
     * holder.
     */
    public List<Promotion> getPromotion() {
        return promotion;
    }

    public List<Promotion2> getPromotion_2() {
        return promotion_2;
    }

    public PromotionNoticeTextData getPromotionNoticeText() {
        return promotionNoticeText;
    }
}
