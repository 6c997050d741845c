/*
 * One appraisal entry: user_img, user_name and content, each a String exposed only by a getter.
 */
package com.oblanex.entity;

public class AppraisalListBean {
    private String user_img;
    private String user_name;
    private String content;

    public String getUser_img() {
        return user_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getContent() {
        return content;
    }
}
