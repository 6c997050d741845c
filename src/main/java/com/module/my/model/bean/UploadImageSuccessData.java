/*
 * Immutable result of one picture upload: server address, width, height, and whether to go on to
 * the next picture. It is built only through the constructor and has no setters.
 */
package com.module.my.model.bean;

/**
 * 一张图片上传成功：服务器地址、宽高，以及是否接着传下一张
 */
public class UploadImageSuccessData {

    private String imageUrl;
    private int width;
    private int height;
    /**
     * Tells the receiver whether another picture upload follows this one.
     */
    private boolean isContinuous;

    public UploadImageSuccessData(String imageUrl, int width, int height, boolean isContinuous) {
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
        this.isContinuous = isContinuous;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isContinuous() {
        return isContinuous;
    }
}
