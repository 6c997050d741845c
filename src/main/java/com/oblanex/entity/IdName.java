/*
 * Pairs a name with an id, both read-only Strings.
 */
package com.oblanex.entity;

public class IdName {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
