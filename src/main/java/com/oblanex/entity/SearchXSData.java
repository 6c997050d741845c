/*
 * Holds two strings, search_key and show_key, exposed only through getters.
 */
package com.oblanex.entity;

public class SearchXSData {
    private String search_key;
    private String show_key;

    public String getSearch_key() {
        return search_key;
    }

    public String getShow_key() {
        return show_key;
    }
}
