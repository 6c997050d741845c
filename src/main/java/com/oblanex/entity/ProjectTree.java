/*
 * The root of the project tree: a list of ProjectTwoTree nodes under data.
 */
package com.oblanex.entity;

import java.util.List;

public class ProjectTree {
    private List<ProjectTwoTree> data;

    public List<ProjectTwoTree> getData() {
        return data;
    }
}
