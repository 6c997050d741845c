/*
 * A title and an id, both Strings, readable only through getters.
 */
package com.oblanex.entity;

public class BoardItem {
    private String title;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
