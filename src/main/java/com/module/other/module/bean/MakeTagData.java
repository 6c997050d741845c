/*
 * Top level of a three-level category tree: an id, a name, and the second-level entries in list.
 */
package com.module.other.module.bean;

import java.util.List;

/**
 * 项目分类树的第一级
 */
public class MakeTagData {

    private String id;
    private String name;
    private List<MakeTagListData> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<MakeTagListData> getList() {
        return list;
    }
}
