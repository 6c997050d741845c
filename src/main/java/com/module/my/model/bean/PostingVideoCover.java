/*
 * Video cover's image key and size, all write-only, so only reflection such as JSON conversion
 * reads them back.
 */
package com.module.my.model.bean;

/**
 * 视频封面（提交时转成 json）：图片 key 和宽高
 */
public class PostingVideoCover {

    private String img;
    private int width;
    private int height;

    public void setImg(String img) {
        this.img = img;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
