/*
 * A read-only, Serializable record of one group entry: a user's image and name, a completed-people
 * value, start and end times, and a group id. All six fields are Strings with no setter or
 * constructor, so counts and times stay as unparsed text. Each getter returns null unless the
 * object was filled some other way.
 */
package com.oblanex.entity;

import java.io.Serializable;

/**
 * Relies on default Java serialization, so all six String fields are written and read back as they
 * are.
 */
public class GroupBean implements Serializable {
    private String group_user_img;
    private String group_user_name;
    private String group_complete_people;
    private String group_start_time;
    private String group_end_time;
    private String group_id;

    public String getGroup_user_img() {
        return group_user_img;
    }

    public String getGroup_user_name() {
        return group_user_name;
    }

    public String getGroup_complete_people() {
        return group_complete_people;
    }

    public String getGroup_start_time() {
        return group_start_time;
    }

    public String getGroup_end_time() {
        return group_end_time;
    }

    public String getGroup_id() {
        return group_id;
    }
}
