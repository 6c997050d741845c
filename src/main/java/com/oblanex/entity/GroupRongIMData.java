/*
 * A read-only group id, name and image; it has the same three String fields as Group but no
 * setters.
 */
package com.oblanex.entity;

public class GroupRongIMData {
    private String group_id;
    private String group_name;
    private String img;

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getImg() {
        return img;
    }
}
