/*
 * Groups a flash sale block and a group-buy block. Both use the same Sale shape, and either one
 * can be absent.
 */
package com.module.home.model.bean;

import java.util.List;
import java.util.HashMap;

/**
 * 首页信息流：秒杀/拼团
 */
public class FlashGroup {
    private Sale flash_sale;
    private Sale group_sale;

    public Sale getFlash_sale() {
        return flash_sale;
    }

    public Sale getGroup_sale() {
        return group_sale;
    }

    /**
     * 秒杀或拼团
     */
    public static class Sale {
        /**
         * This is a long that defaults to 0 when missing, so a countdown should treat 0 as having
         * no end time rather than as already expired.
         */
        private long end_time;
        private String title_img;
        private String title;
        private String more_title;
        private String url;
        /**
         * The items are shared Tao objects. The list can be null or empty when the block has
         * nothing to show.
         */
        private List<Tao> tao_list;
        private HashMap<String, String> event_params;

        public long getEnd_time() {
            return end_time;
        }

        public String getTitle_img() {
            return title_img;
        }

        public String getTitle() {
            return title;
        }

        public String getMore_title() {
            return more_title;
        }

        public String getUrl() {
            return url;
        }

        public List<Tao> getTao_list() {
            return tao_list;
        }

        public HashMap<String, String> getEvent_params() {
            return event_params;
        }
    }
}
