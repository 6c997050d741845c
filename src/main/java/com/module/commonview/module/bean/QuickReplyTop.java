/*
 * Read-only set of four strings: menu type, jump URL, the content to send and the quick reply
 * text. Every field stays null unless filled from outside this class.
 */
package com.module.commonview.module.bean;

public class QuickReplyTop {
    private String menu_type;
    private String jump_url;
    private String send_content;
    private String quick_reply;

    public String getMenu_type() {
        return menu_type;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getSend_content() {
        return send_content;
    }

    public String getQuick_reply() {
        return quick_reply;
    }
}
