/*
 * Holds parameters read through getters: ymaq_class and obj_type as ints, their ids as strings, a
 * zt title and id, a nested GuijiBean and an event parameter map. Because the two class/type
 * fields are primitive ints they read 0 when never assigned, whereas the string, bean and map
 * fields read null.
 */
package com.module.commonview.module.bean;

import java.util.HashMap;

public class ChatParmsBean {
    private int ymaq_class;
    private String ymaq_id;
    private int obj_type;
    private String obj_id;
    private String zt_title;
    private String zt_id;
    private ChatParmsBean.GuijiBean guiji;
    private HashMap<String, String> event_params;

    public int getYmaq_class() {
        return ymaq_class;
    }

    public String getYmaq_id() {
        return ymaq_id;
    }

    public int getObj_type() {
        return obj_type;
    }

    public String getObj_id() {
        return obj_id;
    }

    public String getZt_title() {
        return zt_title;
    }

    public String getZt_id() {
        return zt_id;
    }

    public ChatParmsBean.GuijiBean getGuiji() {
        return guiji;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    /**
     * Has the same title, image, price and member_price as ChatDataGuiJi, plus url and msg_title,
     * all strings.
     */
    public static class GuijiBean {
        private String image;
        private String member_price;
        private String price;
        private String title;
        private String url;
        private String msg_title;

        public String getImage() {
            return image;
        }

        public String getMember_price() {
            return member_price;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getMsg_title() {
            return msg_title;
        }
    }
}
