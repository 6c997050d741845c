/*
 * Wraps a single HomeData under data; it is null until populated.
 */
package com.oblanex.entity;

public class Home {
    private HomeData data;

    public HomeData getData() {
        return data;
    }
}
