/*
 * Loads each banner page image with Glide, center-cropped, through the context kept from
 * construction, and skips loading when Utils.isDestroy reports that context destroyed.
 */
package com.module.base.view.ui;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.oblanex.util.Utils;
import com.youth.banner.loader.ImageLoader;

/**
 * 首页信息流Banner的图片加载
 */
public class HomeFeedBannerGlideImageLoader extends ImageLoader {

    private final Context mContext;

    public HomeFeedBannerGlideImageLoader(Context context) {
        mContext = context;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (Utils.isDestroy(mContext)) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The path must be a String; any other object makes the cast throw.
        Glide.with(mContext).load((String) path).into(imageView);
    }
}
