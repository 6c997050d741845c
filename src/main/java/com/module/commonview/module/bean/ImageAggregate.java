/*
 * Groups two image URL strings, a post image and a small display image, behind plain accessors;
 * either stays null until it is set.
 */
package com.module.commonview.module.bean;

public class ImageAggregate {

    private String post_img;
    private String show_small_img;

    public String getPost_img() {
        return post_img;
    }

    public void setPost_img(String post_img) {
        this.post_img = post_img;
    }

    public String getShow_small_img() {
        return show_small_img;
    }

    public void setShow_small_img(String show_small_img) {
        this.show_small_img = show_small_img;
    }
}
