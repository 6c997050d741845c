/*
 * Holds two icon strings, a chat URL and a map of exposure event parameters, with plain getters
 * and setters and no other logic.
 */
package com.module.home.model.bean;

import java.util.HashMap;

public class OfficeChatData {
    private String list_official_chat_icon;

    private String list_official_chat_unfold_icon;

    private String chat_url;

    /**
     * The getter returns the stored map itself, so a caller's changes to it show up in this
     * object; it stays null until set.
     */
    private HashMap<String,String> exposure_event_params;

    public HashMap<String, String> getExposure_event_params() {
        return exposure_event_params;
    }

    public void setExposure_event_params(HashMap<String, String> exposure_event_params) {
        this.exposure_event_params = exposure_event_params;
    }

    public String getChat_url() {
        return chat_url;
    }

    public void setChat_url(String chat_url) {
        this.chat_url = chat_url;
    }

    public String getList_official_chat_icon() {
        return list_official_chat_icon;
    }

    public void setList_official_chat_icon(String list_official_chat_icon) {
        this.list_official_chat_icon = list_official_chat_icon;
    }

    public String getList_official_chat_unfold_icon() {
        return list_official_chat_unfold_icon;
    }

    public void setList_official_chat_unfold_icon(String list_official_chat_unfold_icon) {
        this.list_official_chat_unfold_icon = list_official_chat_unfold_icon;
    }
}
