/*
 * A name and an _id, both Strings, readable only through getters.
 */
package com.oblanex.entity;

public class City2List {
    private String name;
    private String _id;

    public String getName() {
        return name;
    }

    public String get_id() {
        return _id;
    }
}
