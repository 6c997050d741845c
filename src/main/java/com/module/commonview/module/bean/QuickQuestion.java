/*
 * Holds two strings, send_content and quick_reply, readable through getters only; nothing here
 * sets them.
 */
package com.module.commonview.module.bean;

public class QuickQuestion {
    private String send_content;
    private String quick_reply;

    public String getSend_content() {
        return send_content;
    }

    public String getQuick_reply() {
        return quick_reply;
    }
}
