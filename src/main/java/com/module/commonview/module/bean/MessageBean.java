/*
 * Carries chat messages. DataBean is one message, made in one of two ways. A caller can build it
 * with one of the two constructors, passing the view type and status directly. Otherwise its
 * fields are filled from elsewhere, and handlerMessageTypeAndViewStatus then derives both. That
 * method compares fromUserId with the current user's id to choose the right or left variant. It
 * picks the payload kind from the first filled payload field in a fixed order. CouponsBean is the
 * coupon payload and is shared with MoreCouponsBean.
 */
package com.module.commonview.module.bean;

import com.module.MyApplication;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;

import java.util.HashMap;
import java.util.List;

/**
 * 聊天消息
 */
public class MessageBean {

    /**
     * One chat message. type and messageStatus are plain ints with no range check, so setType can
     * store any value, including ones outside the constants below.
     */
    public static class DataBean {
        // 视图类型，与ChatRecyclerAdapter的常量一致：偶数在左（对方发来），奇数在右（自己发出）
        private static final int MSG_LEFT = 0;
        private static final int MSG_RIGHT = 1;
        private static final int IMG_LEFT = 2;
        private static final int IMG_RIGHT = 3;
        private static final int LOOKING_RIGHT = 4;
        private static final int LOOKING_LEFT = 5;
        private static final int COUPONS_LEFT = 6;
        /**
         * 7, 19 and 20 are not declared here, so handlerMessageTypeAndViewStatus never produces a
         * type with those values.
         */
        private static final int LOOKMORE_LEFT = 8;
        private static final int COUPONS_RIGHT = 9;
        private static final int LOOKMORE_RIGHT = 10;
        private static final int KOUBEI_LEFT = 11;
        private static final int KOUBEI_RIGHT = 12;
        private static final int DOCTOR_LEFT = 13;
        private static final int DOCTOR_RIGHT = 14;
        private static final int VOICE_LEFT = 15;
        private static final int VOICE_RIGHT = 16;
        private static final int ADRESS_LEFT = 17;
        private static final int ADRESS_RIGHT = 18;
        private static final int ORDER_HAVE_GIFT_LEFT = 21;
        private static final int ORDER_HAVE_GIFT_RIGHT = 22;

        private String msg_id;
        private String fromUserId;
        private String user_avatar;
        private String user_img_jumpUrl;
        private String content;
        private String classid;
        private String classidStr;
        private String dateTime;
        private String timeSet;
        private String online_text;
        /**
         * Holds one of the view-type constants once set. It starts at 0, which equals MSG_LEFT,
         * when no constructor or method sets it.
         */
        private int type;
        /**
         * handlerMessageTypeAndViewStatus overwrites this with 0; the constructors take it as
         * given.
         */
        private int messageStatus;
        private List<ImgdataAndroidBean> imgdata_android;
        private List<GuijiataAndroidBean> guijiata_android;
        private VoiceMessage voiceMessages;
        private GiftData gift_data;
        private CouponsBean coupons;
        /**
         * menuTaoData, locusData and menuDiaryData share LocusData as item type, so only the field
         * that holds a list tells them apart.
         */
        private List<LocusData> menuTaoData;
        private List<LocusData> locusData;
        private List<LocusData> menuDiaryData;
        private List<MenuDoctorsData> menuDoctorsData;

        public DataBean() {
        }

        /**
         * For a locally made text-style message. The order is user_avatar, content, messageStatus,
         * type, while the other constructor takes type before messageStatus; both are ints, so a
         * swap compiles silently. fromUserId stays null here, so a later
         * handlerMessageTypeAndViewStatus call would pick a left type.
         */
        public DataBean(String user_avatar, String content, int messageStatus, int type, String dateTime, String timeSet) {
            this.user_avatar = user_avatar;
            this.content = content;
            this.type = type;
            this.messageStatus = messageStatus;
            this.dateTime = dateTime;
            this.timeSet = timeSet;
        }

        /**
         * For a locally made image message. If handlerMessageTypeAndViewStatus runs on it later,
         * fromUserId is null and only imgdata_android is set. A non-empty list then gives IMG_LEFT
         * (2), an empty one gives MSG_LEFT (0), and messageStatus is reset to 0.
         */
        public DataBean(int type, int messageStatus, String user_avatar, List<ImgdataAndroidBean> imgdata_android, String dateTime, String content, String timeSet) {
            this.type = type;
            this.messageStatus = messageStatus;
            this.user_avatar = user_avatar;
            this.imgdata_android = imgdata_android;
            this.dateTime = dateTime;
            this.content = content;
            this.timeSet = timeSet;
        }

        /**
         * 服务器来的消息没有视图类型：按消息带的内容定类型，自己发的放右边、对方发的放左边，
         * 已到服务器的消息都算发送成功
         */
        public void handlerMessageTypeAndViewStatus() {
            // 未登录时自己是这台设备的游客id（nologinid）
            String me = Utils.isLogin() ? Utils.getUid() : Cfg.loadStr(MyApplication.getContext(), "nologinid", "");
            // A null fromUserId never matches, so such a message is placed on the left; the
            // comparison is exact and case-sensitive.
            boolean self = fromUserId != null && fromUserId.equals(me);
            // Replaces whatever status the message had, including one given to a constructor.
            messageStatus = 0;
            // The order of checks sets the priority, and the first matching payload wins. Example:
            // a message from the current user with coupons and a non-empty imgdata_android gets
            // COUPONS_RIGHT (9), because the image check comes later.
            if (gift_data != null) {
                type = self ? ORDER_HAVE_GIFT_RIGHT : ORDER_HAVE_GIFT_LEFT;
            } else if (coupons != null) {
                type = self ? COUPONS_RIGHT : COUPONS_LEFT;
            } else if (menuTaoData != null && menuTaoData.size() > 0) {
                // Reached only for a non-empty menuTaoData. List payloads need at least one
                // element, whereas gift_data, coupons and voiceMessages count as soon as they are
                // non-null.
                type = self ? LOOKMORE_RIGHT : LOOKMORE_LEFT;
            } else if (menuDiaryData != null && menuDiaryData.size() > 0) {
                type = self ? KOUBEI_RIGHT : KOUBEI_LEFT;
            } else if (menuDoctorsData != null && menuDoctorsData.size() > 0) {
                type = self ? DOCTOR_RIGHT : DOCTOR_LEFT;
            } else if (locusData != null && locusData.size() > 0) {
                type = self ? ADRESS_RIGHT : ADRESS_LEFT;
            } else if (voiceMessages != null) {
                // voiceMessages is checked before the guijiata and image lists. An incoming voice
                // message that also carries images therefore stays VOICE_LEFT (15).
                type = self ? VOICE_RIGHT : VOICE_LEFT;
            } else if (guijiata_android != null && guijiata_android.size() > 0) {
                type = self ? LOOKING_RIGHT : LOOKING_LEFT;
            } else if (imgdata_android != null && imgdata_android.size() > 0) {
                type = self ? IMG_RIGHT : IMG_LEFT;
            } else {
                // Reached when no payload is set or every list is empty. Example: an incoming
                // message whose only payload is an empty imgdata_android gets MSG_LEFT (0).
                type = self ? MSG_RIGHT : MSG_LEFT;
            }
        }

        public String getMsg_id() {
            return msg_id;
        }

        public String getFromUserId() {
            return fromUserId;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_img_jumpUrl() {
            return user_img_jumpUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public String getClassidStr() {
            return classidStr;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getTimeSet() {
            return timeSet;
        }

        public String getOnline_text() {
            return online_text;
        }

        public void setOnline_text(String online_text) {
            this.online_text = online_text;
        }

        public int getType() {
            return type;
        }

        /**
         * Lets a caller override the derived type; calling handlerMessageTypeAndViewStatus
         * afterwards replaces it again.
         */
        public void setType(int type) {
            this.type = type;
        }

        public int getMessageStatus() {
            return messageStatus;
        }

        public void setMessageStatus(int messageStatus) {
            this.messageStatus = messageStatus;
        }

        public List<ImgdataAndroidBean> getImgdata_android() {
            return imgdata_android;
        }

        public List<GuijiataAndroidBean> getGuijiata_android() {
            return guijiata_android;
        }

        public void setGuijiata_android(List<GuijiataAndroidBean> guijiata_android) {
            this.guijiata_android = guijiata_android;
        }

        public VoiceMessage getVoiceMessages() {
            return voiceMessages;
        }

        public void setVoiceMessages(VoiceMessage voiceMessages) {
            this.voiceMessages = voiceMessages;
        }

        public GiftData getGift_data() {
            return gift_data;
        }

        public CouponsBean getCoupons() {
            return coupons;
        }

        public List<LocusData> getMenuTaoData() {
            return menuTaoData;
        }

        public List<LocusData> getLocusData() {
            return locusData;
        }

        public List<LocusData> getMenuDiaryData() {
            return menuDiaryData;
        }

        public List<MenuDoctorsData> getMenuDoctorsData() {
            return menuDoctorsData;
        }

        /**
         * Image entry with img and img_y, both set only through the constructor.
         */
        public static class ImgdataAndroidBean {
            private String img;
            private String img_y;

            public ImgdataAndroidBean(String img, String img_y) {
                this.img = img;
                this.img_y = img_y;
            }

            public String getImg() {
                return img;
            }

            public String getImg_y() {
                return img_y;
            }
        }

        public static class GuijiataAndroidBean {
            private String title;
            private String img;
            private String price;
            private String app_url;
            private String member_price;
            private String msg_title;

            /**
             * Six String parameters in the order title, img, price, app_url, member_price,
             * msg_title; the compiler cannot catch two swapped arguments.
             */
            public GuijiataAndroidBean(String title, String img, String price, String app_url, String member_price, String msg_title) {
                this.title = title;
                this.img = img;
                this.price = price;
                this.app_url = app_url;
                this.member_price = member_price;
                this.msg_title = msg_title;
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

            public String getApp_url() {
                return app_url;
            }

            public String getMember_price() {
                return member_price;
            }

            public String getMsg_title() {
                return msg_title;
            }
        }
    }

    /**
     * Coupon payload of a message, also listed by MoreCouponsBean. Only is_get has a setter, so it
     * is the one field meant to change in place.
     */
    public static class CouponsBean {
        private String coupons_id;
        private String title;
        /**
         * money and lowest_consumption are text; parse them before any comparison.
         */
        private String money;
        private String couponsDesc;
        private String lowest_consumption;
        private String hos_name;
        private String is_get;
        private HashMap<String, String> event_params;

        public String getCoupons_id() {
            return coupons_id;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getCouponsDesc() {
            return couponsDesc;
        }

        public String getLowest_consumption() {
            return lowest_consumption;
        }

        public String getHos_name() {
            return hos_name;
        }

        public String getIs_get() {
            return is_get;
        }

        public void setIs_get(String is_get) {
            this.is_get = is_get;
        }

        /**
         * Returns the stored map rather than a copy, so caller edits change this coupon.
         */
        public HashMap<String, String> getEvent_params() {
            return event_params;
        }
    }
}
