package com.module.commonview.view;

import java.io.Serializable;

/**
 * A widget's position and size, measured against the original image.
 */
public class ImageWidgetInfoObj implements Serializable{

    //相对于原图的 x
    public float x;
    //相对于原图的 y
    public float y;
    // 控件宽
    public float width;
    //控件高
    public float  height;
}
