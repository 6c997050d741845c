/*
 * An entry with one image and one link.
 */
package com.module.home.model.bean;

public class HomeAskEntry {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
