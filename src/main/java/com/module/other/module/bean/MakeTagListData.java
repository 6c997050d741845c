/*
 * Second level of the category tree: an id, a name, and the third-level children in list. It also
 * has a group id and a selected flag, which can be set from outside but are not readable through
 * this class.
 */
package com.module.other.module.bean;

import java.util.List;

/**
 * 项目分类树的第二级
 */
public class MakeTagListData {

    private String id;
    private String name;
    private String group_id;
    private boolean is_selected;
    private List<MakeTagListListData> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public List<MakeTagListListData> getList() {
        return list;
    }
}
