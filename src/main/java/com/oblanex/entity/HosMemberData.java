/*
 * A read-only record with a show flag, a title, a url and an event_params map whose values are
 * untyped Objects. The flag is a String, so callers must parse any on or off meaning.
 */
package com.oblanex.entity;

import java.util.HashMap;

public class HosMemberData {
    private String is_show_hospital_member;
    private String title;
    private String url;
    private HashMap<String, Object> event_params;

    public String getIs_show_hospital_member() {
        return is_show_hospital_member;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, Object> getEvent_params() {
        return event_params;
    }
}
