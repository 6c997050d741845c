/*
 * Describes one home channel entry: an icon, title and label text, three category id strings with
 * a level string, flags, a source, a channel title and a map of tracking parameters. All of these
 * are read-only.
 */
package com.module.home.model.bean;

import java.util.HashMap;

/**
 * 首页频道入口
 */
public class BoardNav {
    private String img;
    private String title;
    private String label;
    /**
     * The three ids and level are kept as strings, so a caller that needs numbers must parse them
     * and handle null or empty values.
     */
    private String one_id;
    private String two_id;
    private String three_id;
    private String level;
    private String isAll;
    private String homeSource;
    private String channel_title;
    /**
     * The tracking map can be null if the data omits it, so guard it before passing it to event
     * reporting.
     */
    private HashMap<String, String> event_params;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getOne_id() {
        return one_id;
    }

    public String getTwo_id() {
        return two_id;
    }

    public String getThree_id() {
        return three_id;
    }

    public String getLevel() {
        return level;
    }

    public String getIsAll() {
        return isAll;
    }

    public String getHomeSource() {
        return homeSource;
    }

    public String getChannel_title() {
        return channel_title;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }
}
