/*
 * Holds one img string for the tab bar background, exposed read-only.
 */
package com.oblanex.entity;

public class StartTabbarBgimage {
    private String img;

    public String getImg() {
        return img;
    }
}
