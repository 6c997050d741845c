/*
 * A read-only record with a description, a level, a link and an event_params map. Unlike
 * HosMemberData's map, its values are typed String.
 */
package com.oblanex.entity;

import java.util.HashMap;

public class HospitalTop {
    private String desc;
    private String level;
    private HashMap<String, String> event_params;
    private String link;

    public String getDesc() {
        return desc;
    }

    public String getLevel() {
        return level;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    public String getLink() {
        return link;
    }
}
