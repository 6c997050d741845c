/*
 * A Serializable holder for one image address, so a list of these can be carried in an Intent
 * extra.
 */
package com.module.doctor.model.bean;

import java.io.Serializable;

/**
 * 大图浏览里的一张图（原图地址），整组以 "casefinaljson" 传给 HosImagShowActivity
 */
public class CaseFinalPic implements Serializable {
    private String img;

    public CaseFinalPic(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }
}
