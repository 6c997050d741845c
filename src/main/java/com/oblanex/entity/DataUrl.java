/*
 * Holds one String url with a getter and no setter.
 */
package com.oblanex.entity;

public class DataUrl {
    private String url;

    public String getUrl() {
        return url;
    }
}
