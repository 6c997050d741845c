/*
 * Wraps one RYTokenData under data.
 */
package com.oblanex.entity;

public class RYToken {
    private RYTokenData data;

    public RYTokenData getData() {
        return data;
    }
}
