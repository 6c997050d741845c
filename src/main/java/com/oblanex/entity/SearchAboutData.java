/*
 * Pairs a keywords String with a String-to-String event_params map; either may be null.
 */
package com.oblanex.entity;

import java.util.HashMap;

public class SearchAboutData {
    private String keywords;
    private HashMap<String, String> event_params;

    public String getKeywords() {
        return keywords;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }
}
