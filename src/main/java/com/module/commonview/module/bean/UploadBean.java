/*
 * Read-only upload entry: an image, a name and two flags, myself and is_cover. Both flags read
 * false when never set.
 */
package com.module.commonview.module.bean;

public class UploadBean {
    private String img;
    private String name;
    private boolean myself;
    private boolean is_cover;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public boolean isMyself() {
        return myself;
    }

    public boolean isIs_cover() {
        return is_cover;
    }
}
