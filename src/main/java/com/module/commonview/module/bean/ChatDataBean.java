/*
 * Holds eleven values read through getters only: a rongyun flag, a WorkTime, event name, position
 * and parameter map, a hospital user id, a ChatDataGuiJi summary, and obj and ymaq type/id pairs.
 * Unlike ChatParmsBean, which keeps ymaq_class and obj_type as ints, this class keeps them as
 * strings.
 */
package com.module.commonview.module.bean;

import java.util.HashMap;

public class ChatDataBean {
    private String is_rongyun;
    private WorkTime work_time;
    /**
     * The getter hands out this map itself, so changes a caller makes to it show up in this bean.
     */
    private HashMap<String, String> event_params;
    private String hos_userid;
    private String event_name;
    private String event_pos;
    private ChatDataGuiJi guiji;
    private String obj_type;
    private String obj_id;
    private String ymaq_class;
    private String ymaq_id;

    public String getIs_rongyun() {
        return is_rongyun;
    }

    public WorkTime getWork_time() {
        return work_time;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }

    public String getHos_userid() {
        return hos_userid;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getEvent_pos() {
        return event_pos;
    }

    public ChatDataGuiJi getGuiji() {
        return guiji;
    }

    public String getObj_type() {
        return obj_type;
    }

    public String getObj_id() {
        return obj_id;
    }

    public String getYmaq_class() {
        return ymaq_class;
    }

    public String getYmaq_id() {
        return ymaq_id;
    }
}
