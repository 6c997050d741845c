/*
 * Holds a title and an _id, the same shape as ProjectFourTree.
 */
package com.oblanex.entity;

public class ProjectPart {
    private String title;
    private String _id;

    public String getTitle() {
        return title;
    }

    public String get_id() {
        return _id;
    }
}
