/*
 * Wraps a list of ProjectHot entries under data.
 */
package com.oblanex.entity;

import java.util.List;

public class Part1550 {
    private List<ProjectHot> data;

    public List<ProjectHot> getData() {
        return data;
    }
}
