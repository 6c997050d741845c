/*
 * Links a URL and string event parameters to a CouponsData payload, all read through getters.
 */
package com.oblanex.entity;

import java.util.HashMap;

public class Coupons {
    private String url;
    private HashMap<String, String> event_params;
    private CouponsData data;

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    public CouponsData getData() {
        return data;
    }
}
