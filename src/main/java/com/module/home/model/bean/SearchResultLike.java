/*
 * Holds a name and image pair, both strings, filled from response data.
 */
package com.module.home.model.bean;

/**
 * 猜你喜欢的一个词
 */
public class SearchResultLike {
    private String name;
    private String img;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
