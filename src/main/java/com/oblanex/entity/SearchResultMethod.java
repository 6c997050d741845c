/*
 * Read-only pair of a title string and an id string.
 */
package com.oblanex.entity;

public class SearchResultMethod {
    private String title;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
