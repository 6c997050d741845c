/*
 * Holds nineteen read-only values: two welcome texts, a title, hospital id and name, group id and
 * own id, an online flag with its text, an icon and own user image, a url, a no_chat flag with its
 * message, three quick-reply lists, a parameter map and gohospital. Every value except the lists
 * and the map is a string, so flags such as online or no_chat stay raw text that any caller must
 * compare as strings.
 */
package com.module.commonview.module.bean;

import java.util.HashMap;
import java.util.List;

public class ChatInterfaceBean {
    private String pushWelcome;
    private String welcome;
    private String title;
    private String hos_id;
    private String hos_name;
    private String group_id;
    private String id;
    private String online;
    private String online_text;
    private String icon;
    private String self_user_img;
    private String url;
    private String no_chat;
    private String no_chat_content;
    /**
     * Three separate lists of QuickReply, QuickReplyTop and QuickQuestion items; the QuickReplyTop
     * entries are the type ChatTopListAdapter renders.
     */
    private List<QuickReply> quick_reply;
    private List<QuickReplyTop> quick_reply_top;
    private List<QuickQuestion> quick_question;
    /**
     * Returned by reference from its getter, so edits by a caller change this bean's map.
     */
    private HashMap<String, String> quick_question_event_params;
    private String gohospital;

    public String getPushWelcome() {
        return pushWelcome;
    }

    public String getWelcome() {
        return welcome;
    }

    public String getTitle() {
        return title;
    }

    public String getHos_id() {
        return hos_id;
    }

    public String getHos_name() {
        return hos_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getId() {
        return id;
    }

    public String getOnline() {
        return online;
    }

    public String getOnline_text() {
        return online_text;
    }

    public String getIcon() {
        return icon;
    }

    public String getSelf_user_img() {
        return self_user_img;
    }

    public String getUrl() {
        return url;
    }

    public String getNo_chat() {
        return no_chat;
    }

    public String getNo_chat_content() {
        return no_chat_content;
    }

    public List<QuickReply> getQuick_reply() {
        return quick_reply;
    }

    public List<QuickReplyTop> getQuick_reply_top() {
        return quick_reply_top;
    }

    public List<QuickQuestion> getQuick_question() {
        return quick_question;
    }

    public HashMap<String, String> getQuick_question_event_params() {
        return quick_question_event_params;
    }

    public String getGohospital() {
        return gohospital;
    }
}
