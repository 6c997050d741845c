/*
 * Picture half of an upload: the path used for display, a cover flag, and the server result once a
 * caller stores it.
 */
package com.module.my.model.bean;

/**
 * 一张图片：本地（或显示用的）地址、是否封面、上传后服务器给的地址和宽高
 */
public class PostingAndNoteImage {

    private String imgPath;
    private boolean isCover;
    /**
     * Stays null until a caller sets it with the server address and size.
     */
    private PostingUploadImage imgUrlData;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public boolean isCover() {
        return isCover;
    }

    public void setCover(boolean cover) {
        isCover = cover;
    }

    public PostingUploadImage getImgUrlData() {
        return imgUrlData;
    }

    public void setImgUrlData(PostingUploadImage imgUrlData) {
        this.imgUrlData = imgUrlData;
    }
}
