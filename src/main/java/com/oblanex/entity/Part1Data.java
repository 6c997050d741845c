/*
 * Pairs an _id with a cate_name, the same shape as GroupDiscData.
 */
package com.oblanex.entity;

public class Part1Data {
    private String _id;
    private String cate_name;

    public String get_id() {
        return _id;
    }

    public String getCate_name() {
        return cate_name;
    }
}
