/*
 * Banner that, when built, gets a GlideImageLoader sized with 6 dp in pixels, turns on auto-play
 * and waits 3000 ms between pages; setImagesData then hands over the URLs and starts it.
 */
package com.module.base.view.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.oblanex.util.Utils;
import com.youth.banner.Banner;

import java.util.List;

/**
 * 自动轮播的图片Banner（圆角图片）
 */
public class YMBanner extends Banner {

    public YMBanner(Context context) {
        this(context, null);
    }

    public YMBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YMBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setImageLoader(new GlideImageLoader(context, Utils.dip2px(context, 6)));
        isAutoPlay(true);
        setDelayTime(3000);
    }

    /**
     * 设置图片地址并开始轮播
     */
    public void setImagesData(List<String> urlImageList) {
        // Images go in before start() so the pages are built from this list.
        setImages(urlImageList);
        start();
    }
}
