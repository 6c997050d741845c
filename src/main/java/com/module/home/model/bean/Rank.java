/*
 * Describes one ranking card in the home feed: images, link, subtitle, the event map, and three
 * nested parts for the badge, the view button and the title. Each nested part has its own text and
 * colour strings. Instances are built reflectively from response data and are only read
 * afterwards.
 */
package com.module.home.model.bean;

import java.util.HashMap;

/**
 * 首页信息流：榜单
 */
public class Rank {
    private String img;
    private String background_img;
    private String url;
    private String subtitle;
    /**
     * Each nested object is null when the response has no such block, so code using the card must
     * check before reading its title or colours.
     */
    private Board board;
    private ViewButton view_button;
    private Title title;
    private HashMap<String, String> event_params;

    public String getImg() {
        return img;
    }

    public String getBackground_img() {
        return background_img;
    }

    public String getUrl() {
        return url;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Board getBoard() {
        return board;
    }

    public ViewButton getView_button() {
        return view_button;
    }

    public Title getTitle() {
        return title;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    /**
     * 标签
     */
    public static class Board {
        private String title;
        /**
         * Start and end colours are kept as raw strings. This bean never parses them into colour
         * values.
         */
        private String color_start;
        private String color_end;

        public String getTitle() {
            return title;
        }

        public String getColor_start() {
            return color_start;
        }

        public String getColor_end() {
            return color_end;
        }
    }

    /**
     * 查看按钮
     */
    public static class ViewButton {
        private String title;
        private String color;
        private String background_color;

        public String getTitle() {
            return title;
        }

        public String getColor() {
            return color;
        }

        public String getBackground_color() {
            return background_color;
        }
    }

    /**
     * 标题
     */
    public static class Title {
        private String title;
        private String color;

        public String getTitle() {
            return title;
        }

        public String getColor() {
            return color;
        }
    }
}
