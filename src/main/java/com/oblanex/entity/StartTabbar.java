/*
 * Describes a tab bar: a list of StartTabbarTab entries, a StartTabbarBgimage, and selected and
 * unselected colour strings. Getters return the stored list itself, so changes made through it
 * alter this object.
 */
package com.oblanex.entity;

import java.util.List;

public class StartTabbar {
    private List<StartTabbarTab> tab;
    private StartTabbarBgimage bgimage;
    private String unselected_color;
    private String selected_color;

    public List<StartTabbarTab> getTab() {
        return tab;
    }

    public StartTabbarBgimage getBgimage() {
        return bgimage;
    }

    public String getUnselected_color() {
        return unselected_color;
    }

    public String getSelected_color() {
        return selected_color;
    }
}
