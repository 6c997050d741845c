/*
 * Holds a name, an id and a checked value. checked is a String, not a boolean, so callers compare
 * its text.
 */
package com.oblanex.entity;

public class PartCheck {
    private String name;
    private String checked;
    private String id;

    public String getName() {
        return name;
    }

    public String getChecked() {
        return checked;
    }

    public String getId() {
        return id;
    }
}
