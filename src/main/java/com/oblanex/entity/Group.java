/*
 * A mutable holder for a group's id, name and image, each a String with a plain getter and setter.
 * Every field starts null, and nothing here checks or converts the values.
 */
package com.oblanex.entity;

public class Group {
    private String group_id;
    private String group_name;
    private String img;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
