/*
 * Value holder for the four standard event fields. Each constructor fills a leading run of
 * event_name, event_pos, event_others and referrer in that order, and the remaining fields keep
 * their empty-string defaults.
 */
package com.module.community.statistical.statistical;

/**
 * 统计事件的基本参数：事件名、位置、附加值、来源
 */
public class EventParamData {

    /**
     * Because of the empty-string defaults, fields that are not set are sent as empty values
     * rather than null, unless a constructor is given null.
     */
    private String event_name = "";
    private String event_pos = "";
    private String event_others = "";
    private String referrer = "";

    public EventParamData() {
    }

    public EventParamData(String event_name) {
        this.event_name = event_name;
    }

    public EventParamData(String event_name, String event_pos) {
        this.event_name = event_name;
        this.event_pos = event_pos;
    }

    public EventParamData(String event_name, String event_pos, String event_others) {
        this.event_name = event_name;
        this.event_pos = event_pos;
        this.event_others = event_others;
    }

    public EventParamData(String event_name, String event_pos, String event_others, String referrer) {
        this.event_name = event_name;
        this.event_pos = event_pos;
        this.event_others = event_others;
        this.referrer = referrer;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getEvent_pos() {
        return event_pos;
    }

    /**
     * event_pos is the only field that can change after construction.
     */
    public void setEvent_pos(String event_pos) {
        this.event_pos = event_pos;
    }

    public String getEvent_others() {
        return event_others;
    }

    public String getReferrer() {
        return referrer;
    }
}
