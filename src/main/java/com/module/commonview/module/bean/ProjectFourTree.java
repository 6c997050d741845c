/*
 * Read-only pair of an _id string and a title, with getters only.
 */
package com.module.commonview.module.bean;

public class ProjectFourTree {
    private String _id;
    private String title;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }
}
