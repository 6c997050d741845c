/*
 * Read-only label fields held as strings; level is not parsed here, so callers that rank by it
 * must convert it themselves.
 */
package com.module.taodetail.model.bean;

/**
 * SKU 的好评/医院榜单标签
 */
public class SkuLabelLevel {
    private String desc;
    private String img;
    private String level;
    private String bilateral_desc;

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getLevel() {
        return level;
    }

    public String getBilateral_desc() {
        return bilateral_desc;
    }
}
