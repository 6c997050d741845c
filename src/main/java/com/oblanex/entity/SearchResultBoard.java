/*
 * A board entry with an id, a title, an image, postName and postVal strings, and a String map, all
 * read-only. It also has a selected flag, the one field callers can change. The flag starts false,
 * the Java default for boolean, and setSelected changes only this instance; nothing here clears
 * the flag on other boards.
 */
package com.oblanex.entity;

import java.util.HashMap;

public class SearchResultBoard {
    private String id;
    private String title;
    private String img;
    /**
     * The only mutable field; it stays false until setSelected(true) is called.
     */
    private boolean selected;
    private String postName;
    private String postVal;
    private HashMap<String, String> event_params;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPostName() {
        return postName;
    }

    public String getPostVal() {
        return postVal;
    }

    public HashMap<String, String> getEvent_params() {
        return event_params;
    }
}
