/*
 * One picture whose y_width and y_height are held as strings, so any sizing needs parsing first.
 */
package com.module.commonview.module.bean;

public class DiaryOtherpic {
    private String img;
    private String y_width;
    private String y_height;

    public String getImg() {
        return img;
    }

    public String getY_width() {
        return y_width;
    }

    public String getY_height() {
        return y_height;
    }
}
