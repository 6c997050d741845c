/*
 * Holds a venue block for the home feed, made of a background image, a title image and a list of
 * Tao items, all read-only. Any field the data leaves out stays null.
 */
package com.module.home.model.bean;

import java.util.List;

/**
 * 首页信息流：会场
 */
public class BigPromotion {
    private String background_img;
    private String title_img;
    private List<Tao> tao;

    public String getBackground_img() {
        return background_img;
    }

    public String getTitle_img() {
        return title_img;
    }

    public List<Tao> getTao() {
        return tao;
    }
}
