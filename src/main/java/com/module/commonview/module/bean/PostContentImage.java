/*
 * Image block of PostContentList with img, a link url, and width and height as strings that need
 * parsing for layout.
 */
package com.module.commonview.module.bean;

public class PostContentImage {
    private String img;
    private String url;
    private String width;
    private String height;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
