/*
 * Models one item detail payload as a tree of plain holders. The outer type keeps references to
 * nested static types for the hospital and doctor, base data, pricing, promotions, group buying,
 * questions, services, related items and chat. Nearly every member is a getter that hands back the
 * stored reference unchanged, so lists and maps returned here belong to the bean, and edits made
 * through them show up in later reads. Only the outer appraisal and each related item's checked
 * value can be reassigned through setters; every other field stays null unless assigned
 * reflectively.
 */
package com.oblanex.entity;

import com.module.commonview.module.bean.TaoShareData;

import java.util.HashMap;
import java.util.List;

public class TaoDetailBean {
    /**
     * Hospital and doctor block; it is null when never assigned, so each reader of getHos_doc must
     * check before reaching into it.
     */
    private TaoDetailBean.HosDocBean hos_doc;
    /**
     * The only outer field with a setter, so it is the one top-level member that can be swapped on
     * an existing bean.
     */
    private AppRaisalBean appraisal;
    private List<TaoDetailBean.PicBean> pic;
    /**
     * Elements are VideoBean, which declares no fields, so each element carries nothing beyond its
     * place in the list.
     */
    private List<TaoDetailBean.VideoBean> video;
    private TaoDetailBean.BasedataBean basedata;
    private LimitedTimeCashBackBean limited_time_cash_back;
    /**
     * Kept as a String, not a boolean: checking it needs string equality, and null means it was
     * never assigned.
     */
    private String reduce_price_status;
    private List<SaleRecTaoBean> sale_rec_tao;
    private TaoDetailBean.MemberDataBean member_data;
    private HosMemberData hospital_member_data;
    private BargainEntrance bargain_entrance;
    private HospitalTop hospital_top;
    private BaikeEntrance baike_entrance;
    private CashBackEntrance cash_back_entrance;
    private List<RepaymentBean> repayment;
    private TaoDetailBean.ServiceBean service;
    private TaoPsoter taoPoster;
    /**
     * Holds a RelTaoBeanX wrapper rather than a list; the list sits one level down in
     * RelTaoBeanX.getRel_tao, which reuses the same field name.
     */
    private TaoDetailBean.RelTaoBeanX rel_tao;
    private String warm_tips;
    private TaoDetailBean.TaoAskBean tao_ask;
    private DiaryListBean diaryList;
    private TaoDetailBean.GroupInfoBean groupInfo;
    private TaoDetailBean.RegInfoBean regInfo;
    private CouponPriceInfo couponPriceInfo;
    private TaoDetailBean.ProInfoBean proInfo;
    private TaoUserCoupons taoUseCoupons;
    private String low_price;
    private TaoDetailBean.ChatDataBean chatData;
    private TaoDetailBean.IteminfoBean iteminfo;
    private String fee_explain;
    private String use_time;
    private TaoDetailBean.PayPriceBean pay_price;
    /**
     * TaoShareData is imported from com.module.commonview.module.bean, the only field type here
     * that comes from another package apart from the java.util collections.
     */
    private TaoShareData share;

    public TaoDetailBean.HosDocBean getHos_doc() {
        return hos_doc;
    }

    public AppRaisalBean getAppraisal() {
        return appraisal;
    }

    public void setAppraisal(AppRaisalBean appraisal) {
        this.appraisal = appraisal;
    }

    /**
     * Returns the stored list, not a copy; adding or removing elements through it changes this
     * bean.
     */
    public List<TaoDetailBean.PicBean> getPic() {
        return pic;
    }

    public List<TaoDetailBean.VideoBean> getVideo() {
        return video;
    }

    public TaoDetailBean.BasedataBean getBasedata() {
        return basedata;
    }

    public LimitedTimeCashBackBean getLimited_time_cash_back() {
        return limited_time_cash_back;
    }

    public String getReduce_price_status() {
        return reduce_price_status;
    }

    public List<SaleRecTaoBean> getSale_rec_tao() {
        return sale_rec_tao;
    }

    public TaoDetailBean.MemberDataBean getMember_data() {
        return member_data;
    }

    public HosMemberData getHospital_member_data() {
        return hospital_member_data;
    }

    public BargainEntrance getBargain_entrance() {
        return bargain_entrance;
    }

    public HospitalTop getHospital_top() {
        return hospital_top;
    }

    public BaikeEntrance getBaike_entrance() {
        return baike_entrance;
    }

    public CashBackEntrance getCash_back_entrance() {
        return cash_back_entrance;
    }

    public List<RepaymentBean> getRepayment() {
        return repayment;
    }

    public TaoDetailBean.ServiceBean getService() {
        return service;
    }

    public TaoPsoter getTaoPoster() {
        return taoPoster;
    }

    public TaoDetailBean.RelTaoBeanX getRel_tao() {
        return rel_tao;
    }

    public String getWarm_tips() {
        return warm_tips;
    }

    public TaoDetailBean.TaoAskBean getTao_ask() {
        return tao_ask;
    }

    public DiaryListBean getDiaryList() {
        return diaryList;
    }

    public TaoDetailBean.GroupInfoBean getGroupInfo() {
        return groupInfo;
    }

    public TaoDetailBean.RegInfoBean getRegInfo() {
        return regInfo;
    }

    public CouponPriceInfo getCouponPriceInfo() {
        return couponPriceInfo;
    }

    public TaoDetailBean.ProInfoBean getProInfo() {
        return proInfo;
    }

    public TaoUserCoupons getTaoUseCoupons() {
        return taoUseCoupons;
    }

    public String getLow_price() {
        return low_price;
    }

    public TaoDetailBean.ChatDataBean getChatData() {
        return chatData;
    }

    public TaoDetailBean.IteminfoBean getIteminfo() {
        return iteminfo;
    }

    public String getFee_explain() {
        return fee_explain;
    }

    public String getUse_time() {
        return use_time;
    }

    public TaoShareData getShare() {
        return share;
    }

    public TaoDetailBean.PayPriceBean getPay_price() {
        return pay_price;
    }

    /**
     * Hospital and doctor details for the item. ClickData and ChatClickData objects sit alongside
     * the display strings and are paired by name with the address, doctor, hospital, tel and chat
     * entries. Rates, counts and distance are Strings returned unparsed, so callers that compute
     * with them must parse them and handle null.
     */
    public static class HosDocBean {
        private ClickData addressClickData;
        private ClickData doctorClickData;
        private String hospital_id;
        private String phone;
        private String hos_img;
        private String hospital_name;
        private String zzrz;
        private String rateScale;
        private String praise_rate;
        private String hospital_address;
        private String distance;
        private String doc_name;
        private String doc_user_id;
        private String doc_title;
        private String doc_img;
        private String kind;
        private String doc_type;
        private String doc_praise_rate;
        private String doc_sku_order_num;
        private String doc_diary_num;
        private DocTopRank doc_top_rank;
        /**
         * Plain list of strings returned by reference; empty and null are separate states that a
         * reader must handle separately.
         */
        private List<String> good_board;
        private ClickData hospitalClickData;
        private ClickData telClickData;
        private String doc_url;
        /**
         * chatClickData and chatClickDoctorData are independent references, so either can be null
         * while the other is set.
         */
        private ChatClickData chatClickData;
        private ChatClickData chatClickDoctorData;

        public ClickData getAddressClickData() {
            return addressClickData;
        }

        public ClickData getDoctorClickData() {
            return doctorClickData;
        }

        public String getHospital_id() {
            return hospital_id;
        }

        public String getPhone() {
            return phone;
        }

        public String getHos_img() {
            return hos_img;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public String getZzrz() {
            return zzrz;
        }

        public String getRateScale() {
            return rateScale;
        }

        public String getPraise_rate() {
            return praise_rate;
        }

        public String getHospital_address() {
            return hospital_address;
        }

        public String getDistance() {
            return distance;
        }

        public String getDoc_name() {
            return doc_name;
        }

        public String getDoc_user_id() {
            return doc_user_id;
        }

        public String getDoc_title() {
            return doc_title;
        }

        public String getDoc_img() {
            return doc_img;
        }

        public String getKind() {
            return kind;
        }

        public String getDoc_type() {
            return doc_type;
        }

        public String getDoc_praise_rate() {
            return doc_praise_rate;
        }

        public String getDoc_sku_order_num() {
            return doc_sku_order_num;
        }

        public String getDoc_diary_num() {
            return doc_diary_num;
        }

        public DocTopRank getDoc_top_rank() {
            return doc_top_rank;
        }

        public List<String> getGood_board() {
            return good_board;
        }

        public ClickData getHospitalClickData() {
            return hospitalClickData;
        }

        public ClickData getTelClickData() {
            return telClickData;
        }

        public String getDoc_url() {
            return doc_url;
        }

        public ChatClickData getChatClickData() {
            return chatClickData;
        }

        public ChatClickData getChatClickDoctorData() {
            return chatClickDoctorData;
        }
    }

    /**
     * Promotion block whose isBigPromotion is a String flag, not a boolean. nowTime and endTime
     * are both Strings, so any remaining-time figure needs both parsed and subtracted; nothing
     * here checks that endTime is later than nowTime.
     */
    public static class ProInfoBean {
        private String isBigPromotion;
        private String bigPromotionTitle;
        private String time_str;
        private String nowTime;
        private String endTime;
        private String show_str;
        private String bigPromotionImg;
        private String bigPromotionUrl;

        public String getIsBigPromotion() {
            return isBigPromotion;
        }

        public String getBigPromotionTitle() {
            return bigPromotionTitle;
        }

        public String getTime_str() {
            return time_str;
        }

        public String getNowTime() {
            return nowTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getShow_str() {
            return show_str;
        }

        public String getBigPromotionImg() {
            return bigPromotionImg;
        }

        public String getBigPromotionUrl() {
            return bigPromotionUrl;
        }
    }

    /**
     * Question section: a list of DataBeanX entries with a title, a desc and one LinkdataBean. The
     * list and the link are independent, so a link can be present with an empty or null list.
     */
    public static class TaoAskBean {
        private List<TaoDetailBean.TaoAskBean.DataBeanX> data;
        private String title;
        private String desc;
        private LinkdataBean linkdata;

        public List<TaoDetailBean.TaoAskBean.DataBeanX> getData() {
            return data;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public LinkdataBean getLinkdata() {
            return linkdata;
        }

        /**
         * One question with its answer count, the count held as a String.
         */
        public static class DataBeanX {
            private String question;
            private String answer_num;

            public String getQuestion() {
                return question;
            }

            public String getAnswer_num() {
                return answer_num;
            }
        }

        /**
         * Pairs a urltitle string with a url string.
         */
        public static class LinkdataBean {
            private String urltitle;
            private String url;

            public String getUrltitle() {
                return urltitle;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * Wrapper for related items, holding the RelTaoBean list and a rel_title string. The outer
     * field and this list share the name rel_tao, so getRel_tao().getRel_tao() reaches the
     * elements.
     */
    public static class RelTaoBeanX {
        private List<TaoDetailBean.RelTaoBeanX.RelTaoBean> rel_tao;
        private String rel_title;

        public List<TaoDetailBean.RelTaoBeanX.RelTaoBean> getRel_tao() {
            return rel_tao;
        }

        public String getRel_title() {
            return rel_title;
        }

        /**
         * One related item. It reuses BasedataBean, GroupInfoBean and CouponPriceInfo, so each
         * related entry carries the same base, group and coupon shapes as the main item, and code
         * reading those types works for both.
         */
        public static class RelTaoBean {
            private String checked;
            private String spe_name;
            private String status;
            /**
             * String-to-String map returned by reference, so entries put into the returned map
             * stay on this item.
             */
            private HashMap<String, String> event_params;
            private ChatClickData chatData;
            private String tao_id;
            private TaoDetailBean.BasedataBean basedata;
            private TaoDetailBean.GroupInfoBean groupInfo;
            private CouponPriceInfo couponPriceInfo;
            private String img;

            public String getChecked() {
                return checked;
            }

            /**
             * checked is the only mutable field in this type. It is a String rather than a
             * boolean, so toggling it means writing whatever string values its readers compare
             * against.
             */
            public void setChecked(String checked) {
                this.checked = checked;
            }

            public String getSpe_name() {
                return spe_name;
            }

            public String getStatus() {
                return status;
            }

            public HashMap<String, String> getEvent_params() {
                return event_params;
            }

            public ChatClickData getChatData() {
                return chatData;
            }

            public String getTao_id() {
                return tao_id;
            }

            public TaoDetailBean.BasedataBean getBasedata() {
                return basedata;
            }

            public TaoDetailBean.GroupInfoBean getGroupInfo() {
                return groupInfo;
            }

            public CouponPriceInfo getCouponPriceInfo() {
                return couponPriceInfo;
            }

            public String getImg() {
                return img;
            }
        }
    }

    /**
     * Declares no fields or methods, so its instances hold no data.
     */
    public static class VideoBean {
    }

    public static class PicBean {
        private String img;

        public String getImg() {
            return img;
        }
    }

    /**
     * Service section with a jump URL, its event parameters and a list of DataBean rows. Unlike
     * the other event maps in this file, jumpEventParams maps to Object, so each value must be
     * type-checked or cast by the reader.
     */
    public static class ServiceBean {
        private String jumpUrl;
        private HashMap<String, Object> jumpEventParams;
        private List<TaoDetailBean.ServiceBean.DataBean> data;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public HashMap<String, Object> getJumpEventParams() {
            return jumpEventParams;
        }

        public List<TaoDetailBean.ServiceBean.DataBean> getData() {
            return data;
        }

        /**
         * One service row: a title string and a titleImg string.
         */
        public static class DataBean {
            private String title;
            private String titleImg;

            public String getTitle() {
                return title;
            }

            public String getTitleImg() {
                return titleImg;
            }
        }
    }

    /**
     * Core item data shared by the main detail and each related item. price, price_discount,
     * feeScale, zekou, order_num, start_number and number are all Strings, so they must be parsed
     * before numeric comparison: as text, "1999" sorts before "299" because '1' is less than '2'.
     */
    public static class BasedataBean {
        private String title;
        private String subtitle;
        private String id;
        private String status;
        private String tao_city_name;
        private String order_num;
        private String isMonthBigPromotion;
        private String show_str;
        private String price_discount;
        private String zekou;
        private String feeScale;
        private String price;
        /**
         * start_number and number are separate strings; nothing here enforces any order between
         * them.
         */
        private String start_number;
        private String number;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getTao_city_name() {
            return tao_city_name;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getIsMonthBigPromotion() {
            return isMonthBigPromotion;
        }

        public String getShow_str() {
            return show_str;
        }

        public String getPrice_discount() {
            return price_discount;
        }

        public String getZekou() {
            return zekou;
        }

        public String getFeeScale() {
            return feeScale;
        }

        public String getPrice() {
            return price;
        }

        public String getStart_number() {
            return start_number;
        }

        public String getNumber() {
            return number;
        }
    }

    /**
     * Member block: is_show_member and user_is_member are string flags, and member_price, title,
     * replace and desc are strings, plus an event map. The two flags are independent, so a reader
     * must check both to know whether to show the block and which state applies.
     */
    public static class MemberDataBean {
        private String is_show_member;
        private String user_is_member;
        private String member_price;
        private String title;
        private String replace;
        private String desc;
        private HashMap<String, String> event_params;

        public String getIs_show_member() {
            return is_show_member;
        }

        public String getUser_is_member() {
            return user_is_member;
        }

        public String getMember_price() {
            return member_price;
        }

        public String getTitle() {
            return title;
        }

        public String getReplace() {
            return replace;
        }

        public String getDesc() {
            return desc;
        }

        public HashMap<String, String> getEvent_params() {
            return event_params;
        }
    }

    /**
     * Group block with an is_group flag, a group price, nowTime and endTime strings, and a list of
     * the top-level GroupBean type, which TaoDetailData639 also uses. Nothing here ties the flag
     * to the list, so the list can be null whatever is_group holds.
     */
    public static class GroupInfoBean {
        private String is_group;
        private String group_price;
        private String nowTime;
        private String endTime;
        private List<GroupBean> group;
        private String group_dingjin;
        private String group_number;

        public String getIs_group() {
            return is_group;
        }

        public String getGroup_price() {
            return group_price;
        }

        public String getNowTime() {
            return nowTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<GroupBean> getGroup() {
            return group;
        }

        public String getGroup_dingjin() {
            return group_dingjin;
        }

        public String getGroup_number() {
            return group_number;
        }
    }

    /**
     * Carries the same time_str, nowTime, endTime, bigPromotionTitle and show_str strings as
     * ProInfoBean, but is keyed by is_seg and has no image or url. The two types are separate, so
     * one cannot be passed where the other is expected.
     */
    public static class RegInfoBean {
        private String is_seg;
        private String time_str;
        private String nowTime;
        private String endTime;
        private String bigPromotionTitle;
        private String show_str;

        public String getIs_seg() {
            return is_seg;
        }

        public String getTime_str() {
            return time_str;
        }

        public String getNowTime() {
            return nowTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getBigPromotionTitle() {
            return bigPromotionTitle;
        }

        public String getShow_str() {
            return show_str;
        }
    }

    /**
     * Chat entry data: a user id, an is_rongyun flag, an object type and id, two ymaq strings, and
     * an event name with its String-to-String parameter map, all handed back unchanged.
     */
    public static class ChatDataBean {
        private String hos_userid;
        private String is_rongyun;
        private String obj_type;
        private String obj_id;
        private String ymaq_class;
        private String ymaq_id;
        private HashMap<String, String> event_params;
        private String event_name;

        public String getHos_userid() {
            return hos_userid;
        }

        public String getIs_rongyun() {
            return is_rongyun;
        }

        public String getObj_type() {
            return obj_type;
        }

        public String getObj_id() {
            return obj_id;
        }

        public String getYmaq_class() {
            return ymaq_class;
        }

        public String getYmaq_id() {
            return ymaq_id;
        }

        public HashMap<String, String> getEvent_params() {
            return event_params;
        }

        public String getEvent_name() {
            return event_name;
        }
    }

    /**
     * Wraps a single title string. The outer iteminfo field is this object here, whereas
     * TaoDetailData639 keeps iteminfo as a plain String.
     */
    public static class IteminfoBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * payPrice, dingjin and hos_price are kept as three separate strings; no sum or relation
     * between them is computed here.
     */
    public static class PayPriceBean {
        private String payPrice;
        private String dingjin;
        private String hos_price;

        public String getPayPrice() {
            return payPrice;
        }

        public String getDingjin() {
            return dingjin;
        }

        public String getHos_price() {
            return hos_price;
        }
    }

    /**
     * Short item summary with id, title, img and price_discount; it is the element type of
     * sale_rec_tao.
     */
    public static class SaleRecTaoBean {
        private String id;
        private String price_discount;
        private String title;
        private String img;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice_discount() {
            return price_discount;
        }
    }

    /**
     * Title, desc and url strings with a String-to-String event map, held by the
     * limited_time_cash_back field.
     */
    public static class LimitedTimeCashBackBean {
        private String title;
        private String desc;
        private String url;
        private HashMap<String, String> event_params;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }

        public HashMap<String, String> getEvent_params() {
            return event_params;
        }
    }
}
