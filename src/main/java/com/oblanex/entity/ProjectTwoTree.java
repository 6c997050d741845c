/*
 * The middle node of the tree: an _id and a title, plus a list of ProjectFourTree leaves that is
 * null when unset.
 */
package com.oblanex.entity;

import java.util.List;

public class ProjectTwoTree {
    private String _id;
    private List<ProjectFourTree> list;
    private String title;

    public String get_id() {
        return _id;
    }

    public List<ProjectFourTree> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }
}
