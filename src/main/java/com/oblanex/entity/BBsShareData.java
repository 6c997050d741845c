/*
 * Share content made of url, content, img and askorshare, all Strings with getters and no setters.
 */
package com.oblanex.entity;

public class BBsShareData {
    private String url;
    private String content;
    private String img;
    private String askorshare;

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getAskorshare() {
        return askorshare;
    }
}
