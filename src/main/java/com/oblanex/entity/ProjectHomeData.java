/*
 * Holds the part list of ProjectPart entries, null until filled.
 */
package com.oblanex.entity;

import java.util.List;

public class ProjectHomeData {
    private List<ProjectPart> part;

    public List<ProjectPart> getPart() {
        return part;
    }
}
