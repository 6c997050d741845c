/*
 * Pairs a category name with an _id, both Strings with getters only.
 */
package com.oblanex.entity;

public class GroupDiscData {
    private String cate_name;
    private String _id;

    public String getCate_name() {
        return cate_name;
    }

    public String get_id() {
        return _id;
    }
}
