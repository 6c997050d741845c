/*
 * Flat Serializable record of an item detail. Most values are top-level Strings, alongside nested
 * Alert, Hos_Red_Packet, PayPrice and MemberData types, lists of Pic, Rel_Tao and GroupBean, and a
 * TaoAskData and a TaoShareData. Unlike TaoDetailBean, it keeps price, hospital and doctor values
 * directly on the outer object rather than in sub-blocks. Every member except one is a getter
 * returning the stored reference; Hos_Red_Packet.setIs_get is the only setter.
 */
package com.oblanex.entity;

import com.module.commonview.module.bean.Pic;
import com.module.commonview.module.bean.TaoShareData;
import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every non-null field, so each referenced type, including Pic, Rel_Tao,
 * GroupBean, TaoAskData and TaoShareData, must be serializable too, or writing throws
 * NotSerializableException. TaoAskData is shown implementing it.
 */
public class TaoDetailData639 implements Serializable {
    private String is_group;
    private String hospital_id;
    private String title;
    private String subhead;
    private String price_discount;
    private String status;
    private String refund;
    private String sku_type;
    /**
     * dingjin and hos_price appear here and again inside PayPrice. The copies are independent
     * fields, so nothing keeps them equal.
     */
    private String dingjin;
    private String doc_user_id;
    private String is_rongyun;
    private String hos_userid;
    private String phone;
    private String alert_title;
    private String alert_subtitle;
    private String alert_button;
    private String number;
    private String specialPrice;
    private String show_hospital;
    private String new_lijian;
    private String price;
    private TaoAskData tao_ask;
    private String is_seg;
    private TaoShareData share;
    private String new_lijian_alert;
    private String postStr;
    private String hos_img;
    /**
     * A String here, whereas TaoDetailBean models the same-named field as an IteminfoBean object.
     */
    private String iteminfo;
    private String _id;
    private String dacu66_url;
    private List<Rel_Tao> rel_tao;
    private String rel_title;
    private MemberData member_data;
    private List<TaoDetailData639.Hos_Red_Packet> hos_red_packet;
    private List<TaoDetailData639.Alert> alert;
    /**
     * Pic comes from com.module.commonview.module.bean, as TaoShareData does; the list is returned
     * by reference.
     */
    private List<Pic> pic;
    private String dacu66_title;
    private String baoxian;
    private String repayment;
    /**
     * endTime and nowTime are Strings, so a countdown needs both parsed; nothing here checks their
     * order or format.
     */
    private String endTime;
    private String nowTime;
    private String zekou;
    private String feeScale;
    private String injection;
    private String city;
    private String order_num;
    private String doc_img;
    private String doc_name;
    private String doc_title;
    private String hospital_name;
    private String kind;
    private String distance;
    private String hospital_address;
    private String cateid;
    private String use_time;
    /**
     * use_time and use_time2 are independent strings with no relation enforced here.
     */
    private String use_time2;
    private String warm_tips;
    private String fee_explain;
    private String is_order;
    private String discountPrice;
    private String is_fanxian;
    private PayPrice pay_price;
    private String hos_price;
    private String contain_cost;
    private String not_contain_cost;
    private String post_num;
    private String limit_str;
    private String group_price;
    private String time_str;
    private String group_number;
    /**
     * Uses the same GroupBean element type as TaoDetailBean.GroupInfoBean, so group entries read
     * the same from either model.
     */
    private List<GroupBean> group;
    /**
     * dacu66_id, dacu66_img, dacu66_title and dacu66_url are four separate strings, and any of
     * them may be null on its own.
     */
    private String dacu66_id;
    private String dacu66_img;

    public String getIs_group() {
        return is_group;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubhead() {
        return subhead;
    }

    public String getPrice_discount() {
        return price_discount;
    }

    public String getStatus() {
        return status;
    }

    public String getRefund() {
        return refund;
    }

    public String getSku_type() {
        return sku_type;
    }

    public String getDingjin() {
        return dingjin;
    }

    public String getDoc_user_id() {
        return doc_user_id;
    }

    public String getIs_rongyun() {
        return is_rongyun;
    }

    public String getHos_userid() {
        return hos_userid;
    }

    public String getPhone() {
        return phone;
    }

    public String getAlert_title() {
        return alert_title;
    }

    public String getAlert_subtitle() {
        return alert_subtitle;
    }

    public String getAlert_button() {
        return alert_button;
    }

    public String getNumber() {
        return number;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public String getShow_hospital() {
        return show_hospital;
    }

    public String getNew_lijian() {
        return new_lijian;
    }

    public String getPrice() {
        return price;
    }

    public TaoAskData getTao_ask() {
        return tao_ask;
    }

    public String getIs_seg() {
        return is_seg;
    }

    public TaoShareData getShare() {
        return share;
    }

    public String getNew_lijian_alert() {
        return new_lijian_alert;
    }

    public String getPostStr() {
        return postStr;
    }

    public String getHos_img() {
        return hos_img;
    }

    public String getIteminfo() {
        return iteminfo;
    }

    public String get_id() {
        return _id;
    }

    public String getDacu66_url() {
        return dacu66_url;
    }

    public List<Rel_Tao> getRel_tao() {
        return rel_tao;
    }

    public String getRel_title() {
        return rel_title;
    }

    public MemberData getMember_data() {
        return member_data;
    }

    public List<TaoDetailData639.Hos_Red_Packet> getHos_red_packet() {
        return hos_red_packet;
    }

    public List<TaoDetailData639.Alert> getAlert() {
        return alert;
    }

    public List<Pic> getPic() {
        return pic;
    }

    public String getDacu66_title() {
        return dacu66_title;
    }

    public String getBaoxian() {
        return baoxian;
    }

    public String getRepayment() {
        return repayment;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getZekou() {
        return zekou;
    }

    public String getFeeScale() {
        return feeScale;
    }

    public String getInjection() {
        return injection;
    }

    public String getCity() {
        return city;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getDoc_img() {
        return doc_img;
    }

    public String getDoc_name() {
        return doc_name;
    }

    public String getDoc_title() {
        return doc_title;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getKind() {
        return kind;
    }

    public String getDistance() {
        return distance;
    }

    public String getHospital_address() {
        return hospital_address;
    }

    public String getCateid() {
        return cateid;
    }

    public String getUse_time() {
        return use_time;
    }

    public String getUse_time2() {
        return use_time2;
    }

    public String getWarm_tips() {
        return warm_tips;
    }

    public String getFee_explain() {
        return fee_explain;
    }

    public String getIs_order() {
        return is_order;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getIs_fanxian() {
        return is_fanxian;
    }

    public PayPrice getPay_price() {
        return pay_price;
    }

    public String getHos_price() {
        return hos_price;
    }

    public String getContain_cost() {
        return contain_cost;
    }

    public String getNot_contain_cost() {
        return not_contain_cost;
    }

    public String getPost_num() {
        return post_num;
    }

    public String getLimit_str() {
        return limit_str;
    }

    public String getGroup_price() {
        return group_price;
    }

    public String getTime_str() {
        return time_str;
    }

    public String getGroup_number() {
        return group_number;
    }

    public List<GroupBean> getGroup() {
        return group;
    }

    public String getDacu66_id() {
        return dacu66_id;
    }

    public String getDacu66_img() {
        return dacu66_img;
    }

    /**
     * Title and img pair. It implements Serializable itself because a static nested class does not
     * inherit that from its enclosing type.
     */
    public static class Alert implements Serializable {
        private String title;
        private String img;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * One red-packet entry whose coupons_id, money, lowest_consumption, coupons_status and is_get
     * are all Strings. money and lowest_consumption must be parsed before any comparison: as text,
     * "50" sorts after "100".
     */
    public static class Hos_Red_Packet implements Serializable {
        private String coupons_id;
        private String money;
        private String lowest_consumption;
        private String coupons_status;
        private String is_get;

        public String getCoupons_id() {
            return coupons_id;
        }

        public String getMoney() {
            return money;
        }

        public String getLowest_consumption() {
            return lowest_consumption;
        }

        public String getCoupons_status() {
            return coupons_status;
        }

        public String getIs_get() {
            return is_get;
        }

        /**
         * Rewrites is_get on this entry in place, so a list returned by getHos_red_packet sees the
         * change on its next read.
         */
        public void setIs_get(String is_get) {
            this.is_get = is_get;
        }
    }

    /**
     * Has the same three strings as TaoDetailBean.PayPriceBean plus is_member. The two types are
     * distinct, so values must be copied field by field to move between the models.
     */
    public static class PayPrice implements Serializable {
        private String payPrice;
        private String dingjin;
        private String hos_price;
        private String is_member;

        public String getPayPrice() {
            return payPrice;
        }

        public String getDingjin() {
            return dingjin;
        }

        public String getHos_price() {
            return hos_price;
        }

        public String getIs_member() {
            return is_member;
        }
    }

    /**
     * Member block with is_show_member and user_is_member flags plus member_price, member_dingjin,
     * member_hos_price and desc strings. Compared with TaoDetailBean.MemberDataBean, it adds
     * member_dingjin and member_hos_price but has no title, replace or event map.
     */
    public static class MemberData implements Serializable {
        private String is_show_member;
        private String user_is_member;
        private String member_price;
        private String member_dingjin;
        private String member_hos_price;
        private String desc;

        public String getIs_show_member() {
            return is_show_member;
        }

        public String getUser_is_member() {
            return user_is_member;
        }

        public String getMember_price() {
            return member_price;
        }

        public String getMember_dingjin() {
            return member_dingjin;
        }

        public String getMember_hos_price() {
            return member_hos_price;
        }

        public String getDesc() {
            return desc;
        }
    }
}
