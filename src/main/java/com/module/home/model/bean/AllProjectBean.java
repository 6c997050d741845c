/*
 * Groups search bar notice entries, share data, two string maps of event parameters and a list of
 * MakeTagData tags, each with a plain getter and setter. Nothing is copied or defaulted, so a
 * field never set stays null, and each getter returns the stored object itself.
 */
package com.module.home.model.bean;

import com.module.other.module.bean.MakeTagData;

import java.util.HashMap;
import java.util.List;

public class AllProjectBean {

    private List<SearchEntry> search_bar_notice;

    private ShareData share_data;

    /**
     * Declared as HashMap rather than Map, so the setter accepts only a HashMap; keys and values
     * are both strings.
     */
    private HashMap<String,String> default_search_bar_event_params;

    private HashMap<String,String> share_event_params;

    /**
     * Changes a caller makes to the returned list show up in this bean, since the getter hands out
     * the same list.
     */
    private List<MakeTagData> all_tag;

    public List<MakeTagData> getAll_tag() {
        return all_tag;
    }

    public void setAll_tag(List<MakeTagData> all_tag) {
        this.all_tag = all_tag;
    }

    public List<SearchEntry> getSearch_bar_notice() {
        return search_bar_notice;
    }

    public void setSearch_bar_notice(List<SearchEntry> search_bar_notice) {
        this.search_bar_notice = search_bar_notice;
    }

    public ShareData getShare_data() {
        return share_data;
    }

    public void setShare_data(ShareData share_data) {
        this.share_data = share_data;
    }

    public HashMap<String, String> getShare_event_params() {
        return share_event_params;
    }

    public void setShare_event_params(HashMap<String, String> share_event_params) {
        this.share_event_params = share_event_params;
    }


    public HashMap<String, String> getDefault_search_bar_event_params() {
        return default_search_bar_event_params;
    }

    public void setDefault_search_bar_event_params(HashMap<String, String> default_search_bar_event_params) {
        this.default_search_bar_event_params = default_search_bar_event_params;
    }
}
