/*
 * A cover image url with its width and height. The sizes are strings, so parse them before
 * computing an aspect ratio.
 */
package com.module.community.model.bean;

/**
 * 列表用的310宽封面图
 */
public class Img310 {

    private String img;
    private String width;
    private String height;

    public String getImg() {
        return img;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
