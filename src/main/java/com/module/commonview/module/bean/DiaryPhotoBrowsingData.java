/*
 * Holds the picture list and a single DiaryTaoData for the whole set. The nested Pic differs from
 * the top-level Pic class in this package, which only has img.
 */
package com.module.commonview.module.bean;

import java.util.List;

/**
 * 日记图集（forum/postimglist）：每张图和它所在日记的天数、正文，及日记关联的商品
 */
public class DiaryPhotoBrowsingData {
    private List<Pic> list;
    private DiaryTaoData tao;

    public List<Pic> getList() {
        return list;
    }

    public DiaryTaoData getTao() {
        return tao;
    }

    public static class Pic {
        private String img;
        /**
         * days is text, so ordering or arithmetic needs parsing.
         */
        private String days;
        private String content;

        public String getImg() {
            return img;
        }

        public String getDays() {
            return days;
        }

        public String getContent() {
            return content;
        }
    }
}
