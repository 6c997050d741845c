/*
 * Read-only record of one browsed item: id, image, title, discounted price and a map of event
 * parameters.
 */
package com.oblanex.entity;

import java.util.HashMap;

public class UserBrowseTao {
    private String id;
    private HashMap<String, String> event_params;
    private String img;
    private String title;
    private String price_discount;

    public String getId() {
        return id;
    }

    /**
     * Returns the stored map itself, so any change a caller makes to it shows up here.
     */
    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice_discount() {
        return price_discount;
    }
}
