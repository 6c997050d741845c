/*
 * Read-only payload of a write reply: onelogin, url and _id, each kept as a String.
 */
package com.oblanex.entity;

public class WriteResultData {
    private String onelogin;
    private String url;
    private String _id;

    public String getOnelogin() {
        return onelogin;
    }

    public String getUrl() {
        return url;
    }

    public String get_id() {
        return _id;
    }
}
