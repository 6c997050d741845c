/*
 * Carries only a HashMap of string event parameters and returns that same map object.
 */
package com.oblanex.entity;

import java.util.HashMap;

public class ClickData {
    private HashMap<String, String> event_params;

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }
}
