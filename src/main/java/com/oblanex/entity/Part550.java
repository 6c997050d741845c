/*
 * A read-only record of a url_name, a display name and an image, all Strings.
 */
package com.oblanex.entity;

public class Part550 {
    private String url_name;
    private String name;
    private String img;

    public String getUrl_name() {
        return url_name;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
