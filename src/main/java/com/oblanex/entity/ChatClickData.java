/*
 * Bundles values read only through getters: is_rongyun, hos_userid, obj_type, obj_id, ymaq_class,
 * ymaq_id, a ChatDataGuiJi and string event parameters. Except guiji and event_params, every field
 * is a String, so any numeric or yes/no use needs parsing or text comparison.
 */
package com.oblanex.entity;

import com.module.commonview.module.bean.ChatDataGuiJi;
import java.util.HashMap;

public class ChatClickData {
    private String is_rongyun;
    private String hos_userid;
    private HashMap<String, String> event_params;
    private String obj_type;
    private String obj_id;
    private ChatDataGuiJi guiji;
    private String ymaq_class;
    private String ymaq_id;

    public String getIs_rongyun() {
        return is_rongyun;
    }

    public String getHos_userid() {
        return hos_userid;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    public String getObj_type() {
        return obj_type;
    }

    public String getObj_id() {
        return obj_id;
    }

    public ChatDataGuiJi getGuiji() {
        return guiji;
    }

    public String getYmaq_class() {
        return ymaq_class;
    }

    public String getYmaq_id() {
        return ymaq_id;
    }
}
