/*
 * Serializable holder for an image's address and its width and height.
 */
package com.module.commonview.view;

import java.io.Serializable;

public class ImageInfoObj implements Serializable{

    /** 图片地址 */
    public String  imageUrl;
    /** 图片宽 */
    public float imageWidth;
    /** 图片高 */
    public float imageHeight;
}
