/*
 * Mutable id and name pair for one entry in a filter popup. It can be created empty and filled
 * through the setters, or created with both values at once.
 */
package com.module.other.module.bean;

/**
 * 筛选弹窗的一项：id和名称
 */
public class TaoPopItemData {

    private String _id;
    private String name;

    public TaoPopItemData() {
    }

    public TaoPopItemData(String _id, String name) {
        this._id = _id;
        this.name = name;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
