/*
 * Getter-only retention prompt: title, button text, a display type string, and extra event
 * parameters. All four are set only through reflection such as JSON parsing; event_params stays
 * null unless filled.
 */
package com.module.my.model.bean;

import java.util.HashMap;

/**
 * 挽留提示
 */
public class RecoveryReminder {

    private String show_title;
    private String show_button_title;
    private String show_type;
    private HashMap<String, String> event_params;

    public String getShow_title() {
        return show_title;
    }

    public String getShow_button_title() {
        return show_button_title;
    }

    public String getShow_type() {
        return show_type;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }
}
