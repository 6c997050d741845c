/*
 * Read-only pair of an image and a jump URL string, with getters only.
 */
package com.module.commonview.module.bean;

public class UpConsumptioncertificate {
    private String img;
    private String jumpUrl;

    public String getImg() {
        return img;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
