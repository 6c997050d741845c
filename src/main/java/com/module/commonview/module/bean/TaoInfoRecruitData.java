/*
 * Read-only data for a recruit banner: a show flag, a title, a button title, event parameters and
 * a jump URL. is_show is a string, so callers compare it as text. getEvent_params returns the
 * stored map itself.
 */
package com.module.commonview.module.bean;

import java.util.HashMap;

public class TaoInfoRecruitData {
    private String is_show;
    private String title;
    private String button_title;
    private HashMap<String, String> event_params;
    private String jump_url;

    public String getIs_show() {
        return is_show;
    }

    public String getTitle() {
        return title;
    }

    public String getButton_title() {
        return button_title;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    public String getJump_url() {
        return jump_url;
    }
}
