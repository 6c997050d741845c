/*
 * Wraps a list of ProjectHotztData entries under data.
 */
package com.oblanex.entity;

import java.util.List;

public class ProjectHotzt {
    private List<ProjectHotztData> data;

    public List<ProjectHotztData> getData() {
        return data;
    }
}
