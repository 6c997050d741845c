/*
 * Holds one yuan string given to the constructor; there is no setter.
 */
package com.module.commonview.module.bean;

public class DiaryReplyListPic {
    private String yuan;

    public String getYuan() {
        return yuan;
    }

    public DiaryReplyListPic(String yuan) {
        this.yuan = yuan;
    }
}
