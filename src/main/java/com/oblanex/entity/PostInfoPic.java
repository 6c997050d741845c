/*
 * One picture entry: an image, a weight and a pic_id, all Strings. weight must be parsed before
 * any numeric comparison.
 */
package com.oblanex.entity;

public class PostInfoPic {
    private String img;
    private String weight;
    private String pic_id;

    public String getImg() {
        return img;
    }

    public String getWeight() {
        return weight;
    }

    public String getPic_id() {
        return pic_id;
    }
}
