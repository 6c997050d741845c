/*
 * Video block of PostContentList: img, video_url, and img_width and img_height as strings that
 * need parsing before use in layout.
 */
package com.module.commonview.module.bean;

public class PostContentVideo {
    private String img;
    private String video_url;
    private String img_width;
    private String img_height;

    public String getImg() {
        return img;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getImg_width() {
        return img_width;
    }

    public String getImg_height() {
        return img_height;
    }
}
