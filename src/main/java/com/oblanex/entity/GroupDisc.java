/*
 * Wraps a list of GroupDiscData under data; the list is null until filled.
 */
package com.oblanex.entity;

import java.util.List;

public class GroupDisc {
    private List<GroupDiscData> data;

    public List<GroupDiscData> getData() {
        return data;
    }
}
