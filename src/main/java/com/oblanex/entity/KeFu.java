/*
 * Wraps a KeFuData under data; that class declares no fields.
 */
package com.oblanex.entity;

public class KeFu {
    private KeFuData data;

    public KeFuData getData() {
        return data;
    }
}
