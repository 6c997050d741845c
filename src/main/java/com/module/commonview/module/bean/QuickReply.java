/*
 * One quick-reply entry: the text shown, the text sent, an event name and position, a menu type
 * and a jump URL, all strings with getters only. Nothing here validates them, and a field never
 * filled reads null.
 */
package com.module.commonview.module.bean;

public class QuickReply {
    private String show_content;
    private String send_content;
    private String event_name;
    private String event_pos;
    private String menu_type;
    private String jump_url;

    public String getShow_content() {
        return show_content;
    }

    public String getSend_content() {
        return send_content;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getEvent_pos() {
        return event_pos;
    }

    public String getMenu_type() {
        return menu_type;
    }

    public String getJump_url() {
        return jump_url;
    }
}
