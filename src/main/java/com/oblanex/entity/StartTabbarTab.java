/*
 * Describes one tab bar entry: an int index, a title, a url, and selected and unselected image
 * strings at 2x and 3x. Only index, title, url and the two 3x images have setters, so the 2x
 * images cannot be changed through these methods.
 */
package com.oblanex.entity;

public class StartTabbarTab {
    /**
     * Primitive int, so it reads 0 rather than null when never set.
     */
    private int index;
    private String title;
    private String unselected_img_2x;
    private String selected_img_2x;
    private String unselected_img_3x;
    private String selected_img_3x;
    private String url;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnselected_img_2x() {
        return unselected_img_2x;
    }

    public String getSelected_img_2x() {
        return selected_img_2x;
    }

    public String getUnselected_img_3x() {
        return unselected_img_3x;
    }

    public void setUnselected_img_3x(String unselected_img_3x) {
        this.unselected_img_3x = unselected_img_3x;
    }

    public String getSelected_img_3x() {
        return selected_img_3x;
    }

    public void setSelected_img_3x(String selected_img_3x) {
        this.selected_img_3x = selected_img_3x;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
