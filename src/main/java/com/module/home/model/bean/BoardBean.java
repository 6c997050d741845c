/*
 * Describes one diary category tab: an id, a title, a list style string and an optional Image with
 * two picture strings. There are only getters, so the values come from the data it is built from.
 */
package com.module.home.model.bean;

/**
 * 首页日记本分类tab
 */
public class BoardBean {
    private String id;
    private String title;
    private String list_style;
    /**
     * This can be null when no image is supplied, so check it before calling getBefore or
     * getAfter.
     */
    private Image image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getList_style() {
        return list_style;
    }

    public Image getImage() {
        return image;
    }

    /**
     * 图片tab：未选中(before)与选中(after)
     */
    public static class Image {
        private String before;
        private String after;

        public String getBefore() {
            return before;
        }

        public String getAfter() {
            return after;
        }
    }
}
