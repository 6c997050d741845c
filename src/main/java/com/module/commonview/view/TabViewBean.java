/*
 * Plain data holder for one tab: its label, the normal and selected colours as ints, and the
 * normal and pressed icon references as strings. Unset fields stay null or 0.
 */
package com.module.commonview.view;

/**
 * CustomTabView的一个标签：文字、选中/未选中的颜色和图标地址
 */
public class TabViewBean {
    private String text;
    private int normalColor;
    private int selectColor;
    /**
     * Stored as a String, not an int resource id.
     */
    private String iconNormalResId;
    private String iconPressedResId;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectColor() {
        return selectColor;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    public String getIconNormalResId() {
        return iconNormalResId;
    }

    public void setIconNormalResId(String iconNormalResId) {
        this.iconNormalResId = iconNormalResId;
    }

    public String getIconPressedResId() {
        return iconPressedResId;
    }

    public void setIconPressedResId(String iconPressedResId) {
        this.iconPressedResId = iconPressedResId;
    }
}
