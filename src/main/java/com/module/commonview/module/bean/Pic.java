package com.module.commonview.module.bean;

public class Pic {
    private String img;

    public String getImg() {
        return img;
    }
}
