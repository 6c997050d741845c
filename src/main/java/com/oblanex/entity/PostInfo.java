/*
 * Wraps one PostInfoData under data.
 */
package com.oblanex.entity;

public class PostInfo {
    private PostInfoData data;

    public PostInfoData getData() {
        return data;
    }
}
