/*
 * An int level, which reads 0 when unset, paired with a String description.
 */
package com.oblanex.entity;

public class DocTopRank {
    private int level;
    private String desc;

    public int getLevel() {
        return level;
    }

    public String getDesc() {
        return desc;
    }
}
