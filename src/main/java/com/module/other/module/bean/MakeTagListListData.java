package com.module.other.module.bean;

/**
 * 项目分类树的第三级
 */
public class MakeTagListListData {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
