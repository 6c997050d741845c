/*
 * Can only be built through its constructor, which stores all four values. getPickerViewText
 * exposes name, and nothing here reads id, description or others.
 */
package com.oblanex.entity;

/**
 * 选择器的一项：name是显示的文字
 */
public class ProvinceBean {
    private long id;
    private String name;
    private String description;
    private String others;

    public ProvinceBean(long id, String name, String description, String others) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.others = others;
    }

    public String getPickerViewText() {
        return name;
    }
}
