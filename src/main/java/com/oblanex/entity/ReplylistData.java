/*
 * A read-only record of one reply entry: a url, an id, a user's image and name, and a title and
 * subtitle. All six are Strings returned as stored, with null for any left unset.
 */
package com.oblanex.entity;

public class ReplylistData {
    private String url;
    private String id;
    private String user_img;
    private String user_name;
    private String title;
    private String subtitle;

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
