/*
 * Wraps one GroupRongIMData under data, which is null unless filled from outside.
 */
package com.oblanex.entity;

public class GroupRongIM {
    private GroupRongIMData data;

    public GroupRongIMData getData() {
        return data;
    }
}
