/*
 * Read-only set of six String values: user_id, askorshare, p_id, isShow, prevPage and nextPage.
 * Even isShow is a String, so it must be compared as text, not as a boolean.
 */
package com.oblanex.entity;

public class BBsButtonData {
    private String user_id;
    private String askorshare;
    private String p_id;
    private String isShow;
    private String prevPage;
    private String nextPage;

    public String getUser_id() {
        return user_id;
    }

    public String getAskorshare() {
        return askorshare;
    }

    public String getP_id() {
        return p_id;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getPrevPage() {
        return prevPage;
    }

    public String getNextPage() {
        return nextPage;
    }
}
