/*
 * Holds a list of TaoListBean entries plus an is_has_more value. It exposes getters only, so the
 * fields are filled by code outside the class.
 */
package com.oblanex.entity;

import java.util.List;

public class TaoPKBean {
    private List<TaoPKBean.TaoListBean> tao_list;
    private String is_has_more;

    public List<TaoPKBean.TaoListBean> getTao_list() {
        return tao_list;
    }

    public String getIs_has_more() {
        return is_has_more;
    }

    /**
     * One list entry. Every field, including price_discount and tick_time, is a String, so callers
     * parse numbers or times themselves, and pk_id is kept apart from id.
     */
    public static class TaoListBean {
        private String pk_id;
        private String id;
        private String tao_pk_select;
        private String tick_time;
        private String title;
        private String img;
        private String price_discount;

        public String getPk_id() {
            return pk_id;
        }

        public String getId() {
            return id;
        }

        public String getTao_pk_select() {
            return tao_pk_select;
        }

        public String getTick_time() {
            return tick_time;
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
    }
}
