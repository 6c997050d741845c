/*
 * Uploaded picture's server address and size. Width and height have setters but no getters, so
 * outside code reads them only through reflection such as JSON conversion.
 */
package com.module.my.model.bean;

/**
 * 上传成功的图片（提交时转成 json）：地址和宽高
 */
public class PostingUploadImage {

    private String img;
    private int width;
    private int height;

    public String getImg() {
        return img;
    }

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
