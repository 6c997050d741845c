/*
 * Wraps one ProjectHomeData under data.
 */
package com.oblanex.entity;

public class ProjectHome550 {
    private ProjectHomeData data;

    public ProjectHomeData getData() {
        return data;
    }
}
