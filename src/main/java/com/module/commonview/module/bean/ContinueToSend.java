/*
 * Carries a classid, content and two quick-reply strings, the same four names that ChatParmarsData
 * and its builder accept, read through getters only.
 */
package com.module.commonview.module.bean;

public class ContinueToSend {
    private String classid;
    private String content;
    private String quick_reply;
    private String send_QuickReply;

    public String getClassid() {
        return classid;
    }

    public String getContent() {
        return content;
    }

    public String getQuick_reply() {
        return quick_reply;
    }

    public String getSend_QuickReply() {
        return send_QuickReply;
    }
}
