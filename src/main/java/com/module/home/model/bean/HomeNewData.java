/*
 * Holds the whole home screen response, covering search hints, tabs, promotions, channel entries,
 * cards, coupons, the cart entry and the top colors, along with several maps of tracking
 * parameters. The nested types are plain holders with getters. Only the outer class is Parcelable:
 * writeToParcel turns the whole object, nested parts included, into one Gson JSON string, and
 * CREATOR parses that string back into a new object.
 */
package com.module.home.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;
import java.util.HashMap;

/**
 * 首页数据（home/index）
 */
public class HomeNewData implements Parcelable {
    /**
     * Each field name is also the JSON key that Gson writes and reads when parceling. Renaming a
     * field changes the parcel form, and a renamed field reads back as null from JSON that uses
     * the old key.
     */
    private List<SearchEntry> search_bar_notice;
    private HashMap<String, String> default_search_bar_event_params;
    private HashMap<String, String> city_event_params;
    private HashMap<String, String> ceiling_exposure_event_params;
    private HashMap<String, String> diary_board_more_event_params;
    private List<BoardBean> diary_board;
    private String promotion_background_img;
    private List<PromotionImg> promotion_img;
    /**
     * BigPromotionMetro is not Parcelable, but it still travels inside the JSON string.
     */
    private BigPromotionMetro big_promotion_metro;
    private List<BoardNav> board_nav;
    /**
     * These are the home cards. A CardBean color set after loading is a plain int field, so Gson
     * carries it through the parcel.
     */
    private List<CardBean> kapian;
    private HomeButtomFloat bottom_coupons_float;
    private CouponsFloat bottom_right_coupons_float;
    /**
     * This is null when the response has no countdown coupon. Nothing here fills in a default.
     */
    private CountdownCoupons countdown_coupons;
    private List<NewZtCouponsBean> newcomer_coupons;
    private ShoppingCart shopping_cart;
    private TopCeilingColor top_ceiling_color;

    public List<SearchEntry> getSearch_bar_notice() {
        return search_bar_notice;
    }

    public HashMap<String, String> getDefault_search_bar_event_params() {
        return default_search_bar_event_params;
    }

    public HashMap<String, String> getCity_event_params() {
        return city_event_params;
    }

    public HashMap<String, String> getCeiling_exposure_event_params() {
        return ceiling_exposure_event_params;
    }

    public HashMap<String, String> getDiary_board_more_event_params() {
        return diary_board_more_event_params;
    }

    public List<BoardBean> getDiary_board() {
        return diary_board;
    }

    public String getPromotion_background_img() {
        return promotion_background_img;
    }

    public List<PromotionImg> getPromotion_img() {
        return promotion_img;
    }

    public BigPromotionMetro getBig_promotion_metro() {
        return big_promotion_metro;
    }

    public List<BoardNav> getBoard_nav() {
        return board_nav;
    }

    public List<CardBean> getKapian() {
        return kapian;
    }

    public HomeButtomFloat getBottom_coupons_float() {
        return bottom_coupons_float;
    }

    public CouponsFloat getBottom_right_coupons_float() {
        return bottom_right_coupons_float;
    }

    public CountdownCoupons getCountdown_coupons() {
        return countdown_coupons;
    }

    public List<NewZtCouponsBean> getNewcomer_coupons() {
        return newcomer_coupons;
    }

    public ShoppingCart getShopping_cart() {
        return shopping_cart;
    }

    public TopCeilingColor getTop_ceiling_color() {
        return top_ceiling_color;
    }

    /**
     * 电商推广图
     */
    public static class PromotionImg {
        private String img;
        private String url;
        private HashMap<String, String> event_params;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public HashMap<String, String> getEvent_params() {
            return event_params;
        }
    }

    /**
     * 右下角大促浮层
     */
    public static class CouponsFloat {
        private String img;
        private String url;
        private HashMap<String, String> event_params;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public HashMap<String, String> getEvent_params() {
            return event_params;
        }
    }

    /**
     * 倒计时优惠券
     */
    public static class CountdownCoupons {
        private String coupons_id;
        /**
         * Unlike the long end time in FlashGroup.Sale, this one is a string and must be parsed
         * before any countdown math.
         */
        private String end_time;
        private String url;

        public String getCoupons_id() {
            return coupons_id;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 购物车入口
     */
    public static class ShoppingCart {
        private String url;
        private HashMap<String, String> event_params;

        public String getUrl() {
            return url;
        }

        public HashMap<String, String> getEvent_params() {
            return event_params;
        }
    }

    /**
     * 顶部背景色
     */
    public static class TopCeilingColor {
        /**
         * Both colors are strings, so parsing them into color ints is left to the caller, which
         * must allow for null or malformed values.
         */
        private String start_color;
        private String end_color;

        public String getStart_color() {
            return start_color;
        }

        public String getEnd_color() {
            return end_color;
        }
    }

    /**
     * The whole bean travels as its JSON form, the same shape that the server sends.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new Gson is built for each write. Gson skips static fields, so CREATOR is not included
        // in the JSON.
        dest.writeString(new Gson().toJson(this));
    }

    /**
     * Android finds this field by name to unparcel a HomeNewData. It must read exactly the one
     * string that writeToParcel wrote.
     */
    public static final Creator<HomeNewData> CREATOR = new Creator<HomeNewData>() {
        @Override
        public HomeNewData createFromParcel(Parcel source) {
            // The string is parsed into a new object, so the receiver gets a separate copy, not
            // the sender's instance.
            return new Gson().fromJson(source.readString(), HomeNewData.class);
        }

        @Override
        public HomeNewData[] newArray(int size) {
            // Only sizes the array. Android fills the slots later.
            return new HomeNewData[size];
        }
    };
}
