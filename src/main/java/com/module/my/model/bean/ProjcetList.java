/*
 * Filter tag with a display name and the key/value pair it submits. Only the selection flag and
 * group id can change after creation.
 */
package com.module.my.model.bean;

/**
 * 筛选组里的一个标签，选中后以 postName=postVal 提交
 */
public class ProjcetList {
    private String id;
    private String name;
    private String postName;
    private String postVal;
    private String group_id;
    private boolean is_selected;

    /**
     * Used by reflection-based parsing; is_selected then starts false and id stays as parsed.
     */
    public ProjcetList() {
    }

    /**
     * Builds a tag that is already selected, leaving id and group_id null. For example, new
     * ProjcetList("a", "k", "v") is selected and submits k=v.
     */
    public ProjcetList(String name, String postName, String postVal) {
        this.name = name;
        this.postName = postName;
        this.postVal = postVal;
        this.is_selected = true;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPostName() {
        return postName;
    }

    public String getPostVal() {
        return postVal;
    }

    public String getGroup_id() {
        return group_id;
    }

    /**
     * group_id has a setter, so callers can tag a locally built item with its group.
     */
    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
